package app.koin

import koin.Koin
import util.ClassNameRegistry

internal class InstanceRegistry(private val koin: Koin) {
    /**
     * Instances are keyed by string; the map comes from ClassNameRegistry.newMap().
     */
    private val instances: MutableMap<String, Any> = ClassNameRegistry.newMap()
}
