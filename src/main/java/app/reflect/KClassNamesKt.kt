/*
 * Stores class names from KoinPlatformTools in a shared map: getCachedName returns a stored name,
 * and on a miss calls computeName, which stores and returns it.
 */
package app.reflect

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

// Names already computed, keyed by class
private val nameCache = KoinPlatformTools.safeHashMap<KClass<*>, String>()

fun KClass<*>.getCachedName(): String {
    return nameCache[this] ?: computeName()
}

fun KClass<*>.computeName(): String {
    val name = KoinPlatformTools.getClassName(this)
    nameCache[this] = name
    return name
}
