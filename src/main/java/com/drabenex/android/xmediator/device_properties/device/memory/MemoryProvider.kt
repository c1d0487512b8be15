/*
 * Reports system memory, process heap usage and per-category memory statistics as a key/value map
 * sized by the requested level. System figures come from an ActivityManager.MemoryInfo that only
 * initialize fills, so they are a snapshot from that call. Runtime heap figures (from MEDIUM) and
 * Debug stats (from HIGH) are read on every getInfoMap call. close nulls the MemoryInfo, so
 * getInfoMap returns an empty map until initialize creates and fills a new one.
 */
package com.drabenex.android.xmediator.device_properties.device.memory

import android.app.ActivityManager
import android.app.Application
import android.content.Context.ACTIVITY_SERVICE
import android.os.Debug
import com.drabenex.android.xmediator.device_properties.DevicePropertiesDebugOverrider
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.android.xmediator.device_properties.domain.PropertyProvider
import com.drabenex.android.xmediator.device_properties.domain.key

internal class MemoryProvider(private val defaultLevel: InfoLevel = InfoLevel.LOW) : PropertyProvider {
    /**
     * The holder is created eagerly, so getInfoMap works before initialize, but its fields are
     * still zero until then.
     */
    private var memoryInfo: ActivityManager.MemoryInfo? = ActivityManager.MemoryInfo()

    override fun getInfoMap(infoLevel: InfoLevel): Map<String, Any> {
        val currenLevel = if (infoLevel == InfoLevel.UNSET) defaultLevel else infoLevel

        return if (memoryInfo == null) emptyMap() else {
            // At HIGH the Debug stats map is added last, so its summary.total-pss value replaces
            // the runtime MEMORY_APP_USAGE under the same key.
            buildSystemMemoryMap() +
                    buildRuntimeInfo(currenLevel) +
                    buildDebugStatsMap(currenLevel)
        }
    }

    @Suppress("DEPRECATION")
    private fun buildDebugStatsMap(currenLevel: InfoLevel): Map<String, Any> {
        return if (currenLevel.ordinal >= InfoLevel.HIGH.ordinal) {
            val memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)

            // Stats that toStatKey maps to an empty string are filtered out. The values of the
            // rest go through kBytesToMB, and then their keys are renamed.
            memoryInfo.memoryStats
                .filter { toStatKey(it).isNotEmpty() }
                .mapValues { kBytesToMB(it.value.toLong()) }
                .mapKeys { toStatKey(it) }
        } else emptyMap()
    }

    private fun toStatKey(stat: Map.Entry<String, Any?>): String {
        return when (stat.key) {
            "summary.java-heap" -> Key.MEMORY_HEAP_JAVA_USAGE.key()
            "summary.total-pss" -> Key.MEMORY_APP_USAGE.key()
            "summary.private-other" -> Key.MEMORY_HEAP_OTHER_USAGE.key()
            "summary.native-heap" -> Key.MEMORY_HEAP_NATIVE_USAGE.key()
            "summary.stack" -> Key.MEMORY_HEAP_STACK_USAGE.key()
            "summary.system" -> Key.MEMORY_HEAP_SYSTEM_USAGE.key()
            "summary.code" -> Key.MEMORY_HEAP_CODE_USAGE.key()
            "summary.graphics" -> Key.MEMORY_HEAP_GRAPHIC_USAGE.key()
            else -> ""
        }
    }

    private fun buildSystemMemoryMap(): Map<String, Any> {
        val total = DevicePropertiesDebugOverrider.memoryTotal ?: bytesToMB(memoryInfo!!.totalMem)
        // If the holder was never filled, the free percentage is 0.0/0, which is NaN, and toInt
        // turns that into 0.
        return mapOf(
            Key.MEMORY_TOTAL.key() to total,
            Key.MEMORY_FREE.key() to bytesToMB(memoryInfo!!.availMem),
            Key.MEMORY_FREE_PERCENTAGE.key() to (memoryInfo!!.availMem.toDouble() / memoryInfo!!.totalMem * 100).toInt(),
            Key.MEMORY_THRESHOLD.key() to bytesToMB(memoryInfo!!.threshold),
        )
    }

    private fun buildRuntimeInfo(currenLevel: InfoLevel): Map<String, Any> {
        return if (currenLevel.ordinal >= InfoLevel.MEDIUM.ordinal)
            buildRuntimeMemoryMap() else emptyMap()
    }

    private fun buildRuntimeMemoryMap(): MutableMap<String, Any> {
        val runtime = Runtime.getRuntime()
        val result: MutableMap<String, Any> = mutableMapOf()

        val used: Long = runtime.totalMemory() - runtime.freeMemory()
        // The free share is measured against maxMemory, not totalMemory. With maxMemory at 256 MB
        // and 64 MB used, it gives 192/256*100 = 75.
        val freePercentage = ((runtime.maxMemory() - used).toDouble() / runtime.maxMemory() * 100).toInt()
        result[Key.MEMORY_APP_USAGE.key()] = bytesToMB(used)
        result[Key.MEMORY_APP_FREE_PERCENTAGE.key()] = freePercentage
        result[Key.MEMORY_APP_MAX.key()] = bytesToMB(runtime.maxMemory())

        return result
    }

    override fun initialize(application: Application) {
        // This recreates the holder after close. getMemoryInfo then writes into the object passed
        // to it.
        if (memoryInfo == null) memoryInfo = ActivityManager.MemoryInfo()
        (application.getSystemService(ACTIVITY_SERVICE) as ActivityManager)
            .getMemoryInfo(memoryInfo)
    }

    override fun close() {
        memoryInfo = null
    }
}
