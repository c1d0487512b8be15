package app.koin

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools as ClassNameRegistry

internal class InstanceRegistry(private val koin: Koin) {
    /**
     * Instances are keyed by string; the map comes from ClassNameRegistry.safeHashMap().
     */
    private val instances: MutableMap<String, Any> = ClassNameRegistry.safeHashMap()
}
