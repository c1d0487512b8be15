package app.koin

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

internal class InstanceRegistry(private val koin: Koin) {
    /**
     * Instances are keyed by string; the map comes from KoinPlatformTools.safeHashMap().
     */
    private val instances: MutableMap<String, Any> = KoinPlatformTools.safeHashMap()
}
