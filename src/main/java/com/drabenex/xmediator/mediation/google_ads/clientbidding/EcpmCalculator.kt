/*
 * Estimates an eCPM for a loaded Google banner, interstitial or rewarded ad by reading non-public
 * fields of the SDK objects through reflection. Each public overload runs on the Default
 * dispatcher and tries its strategies in a fixed order; a later strategy runs only when every
 * earlier one returned null. The fixed field paths are tried first, then a format-specific list
 * path for full-screen ads, then a recursive search of the object graph. A flag set in the
 * constructor gates each of the last two. Any exception becomes a logged null result, so callers
 * get either a USD value or null.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import com.drabenex.xmediator.mediation.google_ads.clientbidding.ecpm.CalculatedEcpm
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The flags are fixed at construction. isTest turns a zero result from either fixed path into
 * 0.001. calculateEcpmLegacyEnabled gates the format-specific list paths.
 * calculateEcpmRecursiveEnabled gates the graph search, and calculateEcpmRecursiveFallbackEnabled
 * changes how that search reads the value once it finds a "USD" string.
 */
internal class EcpmCalculator(
    private val logger: GoogleLogger,
    private val isTest: Boolean = false,
    private val calculateEcpmLegacyEnabled: Boolean = false,
    private val calculateEcpmRecursiveEnabled: Boolean = false,
    private val calculateEcpmRecursiveFallbackEnabled: Boolean = false,
) {

    /**
     * A null ad, or one with no responseInfo, skips every step and returns null without logging an
     * error. Banners have no format-specific step, so only three strategies apply.
     */
    suspend fun calculateEcpmOf(ad: AdView?): CalculatedEcpm? = withContext(Dispatchers.Default) {
        try {
            val time = System.currentTimeMillis()

            logger.debug { "Starting calculation of ecpm:" }

            val step1 = ad?.responseInfo?.let {
                ecpmFromStrategyOne(it)
            }

            // Each elvis step reads responseInfo again instead of reusing a captured value, and
            // runs only when the previous step gave null.
            val step2 = step1 ?: ad?.responseInfo?.let {
                ecpmFromStrategyTwo(it)
            }

            val step3 = step2 ?: ad?.responseInfo?.let {
                exhaustiveCalculation(it)
            }

            val calculatedEcpm = step3
            val elapsed = System.currentTimeMillis() - time

            logger.debug { "Ecpm is: $calculatedEcpm. Operation took $elapsed ms." }

            calculatedEcpm
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Banner class is: ${if(ad != null) AdView::class.java.name else null}. Error: ${e.message}" }
            null
        }
    }

    suspend fun calculateEcpmOf(ad: InterstitialAd): CalculatedEcpm? = withContext(Dispatchers.Default) {
        try {
            val time = System.currentTimeMillis()
            logger.debug { "Starting calculation of ecpm:" }

            val step1 = ecpmFromStrategyOne(ad.responseInfo)
            val step2 = step1 ?: ecpmFromStrategyTwo(ad.responseInfo)
            // This step returns null straight away unless legacy calculation is enabled, which
            // hands the work to the exhaustive step.
            val step3 = step2 ?: ecpmFromInterstitialFormat(ad)
            val step4 = step3 ?: exhaustiveCalculation(ad.responseInfo)

            val calculatedEcpm = step4
            val elapsed = System.currentTimeMillis() - time
            logger.debug { "Ecpm is: $calculatedEcpm. Operation took $elapsed ms." }
            calculatedEcpm
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Interstitial class is: ${ad.javaClass.name}. Error: ${e.message}" }
            null
        }
    }

    /**
     * Follows the same order as the interstitial overload, but its third step uses the rewarded
     * field path.
     */
    suspend fun calculateEcpmOf(ad: RewardedAd): CalculatedEcpm? = withContext(Dispatchers.Default) {
        try {
            val time = System.currentTimeMillis()
            logger.debug { "Starting calculation of ecpm:" }

            val step1 = ecpmFromStrategyOne(ad.responseInfo)
            val step2 = step1 ?: ecpmFromStrategyTwo(ad.responseInfo)
            val step3 = step2 ?: ecpmFromRewardedFormat(ad)
            val step4 = step3 ?: exhaustiveCalculation(ad.responseInfo)

            val calculatedEcpm = step4
            val elapsed = System.currentTimeMillis() - time
            logger.debug { "Ecpm is: $calculatedEcpm. Operation took $elapsed ms." }
            calculatedEcpm
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Rewarded class is: ${ad.javaClass.name}. Error: ${e.message}" }
            null
        }
    }

    private fun ecpmFromStrategyOne(responseInfo: ResponseInfo): CalculatedEcpm? {
        logger.debug { "Using strategy 1..." }
        return extractEcpm(responseInfo, listOf("zza", "zza", "h", "d"))
    }

    /**
     * Walks the path one declared field at a time, then reads field "d" of field "ae" and divides
     * it by 1000. For example, a stored 2500 becomes 2.5. A missing field, a null along the path
     * or a non-numeric value throws, and the catch turns that into null.
     */
    private fun extractEcpm(responseInfo: Any, path: List<String>): CalculatedEcpm? {
        return try {
            val result = path.fold(responseInfo) { current, fieldName ->
                current.getField(fieldName)
            }

            var value =
                result.getField("ae").getField("d").toString().toFloat().div(1000)

            // This nudge happens only in test mode, so a test ad never reports exactly zero from
            // this path.
            if(value == 0f && isTest) {
                value += 0.001f
            }

            CalculatedEcpm("USD", value)
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Error: ${e.message}" }
            null
        }
    }

    private fun ecpmFromInterstitialFormat(ad: InterstitialAd): CalculatedEcpm? {
        if (!calculateEcpmLegacyEnabled) {
            return null
        }
        logger.debug { "Using format calculation..." }
        return extractEcpmFromList(ad, listOf("zzc", "zza", "a", "a", "i", "b", "a"))
    }

    private fun ecpmFromRewardedFormat(ad: RewardedAd): CalculatedEcpm? {
        if (!calculateEcpmLegacyEnabled) {
            return null
        }
        logger.debug { "Using format calculation..." }
        return extractEcpmFromList(ad, listOf("zzb", "zza", "b", "i", "b", "a"))
    }


    /**
     * After the path is walked, the result must be an ArrayList. Only its first element is read.
     * An empty list makes first() throw and a different type fails the cast; both are caught and
     * give null.
     */
    private fun extractEcpmFromList(
        source: Any,
        path: List<String>
    ): CalculatedEcpm? {
        return try {
            val result = path.fold(source) { current, fieldName ->
                current.getField(fieldName)
            }

            val first: Any = (result as ArrayList<Any>).first()!!

            var value = first
                .getField("ae").getField("d").toString().toFloat().div(1000)

            if(value == 0f && isTest) {
                value += 0.001f
            }

            CalculatedEcpm("USD", value)
        } catch (e: Exception) {
            logger.error { "Could not estimate ecpm. Error: ${e.message}" }
            null
        }
    }

    /**
     * Runs a depth-first search through declared fields, climbing each superclass, and then
     * through Map values or Collection elements. The visited set is a hash set, so it compares
     * objects with equals and hashCode. It stops reuse of an object already seen and breaks
     * cycles.
     */
    private fun exhaustiveSearch(target: Any?, visited: MutableSet<Any>): CalculatedEcpm? {
        if (target == null) return null
        if (visited.contains(target)) return null
        visited.add(target)

        var clazz: Class<*>? = target::class.java
        // If the target is itself a Class object, none of its fields are scanned.
        while (clazz != null && clazz != Class::class.java) {
            for (field in clazz.declaredFields) {
                field.isAccessible = true

                if (field.type == String::class.java && field.get(target) == "USD") {
                    // The first "USD" string ends the whole search, even when this branch yields
                    // null. In fallback mode exactly one primitive long field must be declared at
                    // the same class level; zero or several give null.
                    return if (calculateEcpmRecursiveFallbackEnabled) {

                        // Obtenemos todos los campos de tipo Long en esa misma clase
                        val longFields = clazz.declaredFields.filter { it.type == Long::class.javaPrimitiveType }

                        // Si hay exactamente uno, lo tomamos
                        val targetLongField = longFields.singleOrNull()

                        if (targetLongField != null) {
                            targetLongField.isAccessible = true
                            val longValue = targetLongField.get(target).toString().toFloat().div(1000)
                            CalculatedEcpm("USD", longValue)
                        } else {
                            null
                        }
                    } else {
                        // If no field "d" exists at this level, the exception is not caught here
                        // and reaches the calling overload, which logs it and returns null.
                        val dField = clazz.getDeclaredField("d")
                        dField.isAccessible = true
                        val value = dField.get(target).toString().toFloat().div(1000)
                        CalculatedEcpm("USD", value)

                    }
                }

                // Recurre si no es primitivo
                if (!field.type.isPrimitive) {
                    val nestedResult = exhaustiveSearch(field.get(target), visited)
                    if (nestedResult != null) return nestedResult
                }
            }
            clazz = clazz.superclass
        }

        // Si es un Map, recorre sus valores
        if (target is Map<*, *>) {
            for ((_, value) in target) {
                val nestedResult = value?.let { exhaustiveSearch(it, visited) }
                if (nestedResult != null) return nestedResult
            }
        }
        // Si es una colección, recorre sus elementos
        else if (target is Collection<*>) {
            for (element in target) {
                val nestedResult = element?.let { exhaustiveSearch(it, visited) }
                if (nestedResult != null) return nestedResult
            }
        }

        return null
    }

    /**
     * Looks up the name on the object's own class, then only on its direct superclass. Fields
     * declared higher up throw NoSuchFieldException to the caller.
     */
    private fun Any.getField(name: String): Any {
        val field = try {
            this::class.java.getDeclaredField(name)
        } catch (e: NoSuchFieldException) {
            this::class.java.superclass.getDeclaredField(name)
        }
        field.isAccessible = true
        return field.get(this)
    }

    /**
     * Follows the same path as strategy one except for the last field, which is "e".
     */
    private fun ecpmFromStrategyTwo(responseInfo: ResponseInfo): CalculatedEcpm? {
        logger.debug { "Using strategy 2..." }
        return extractEcpm(responseInfo, listOf("zza", "zza", "h", "e"))
    }


    /**
     * Each call starts with a fresh visited set, so results from earlier searches never carry
     * over.
     */
    private fun exhaustiveCalculation(responseInfo: ResponseInfo): CalculatedEcpm? {
        if (!calculateEcpmRecursiveEnabled) {
            return null
        }
        logger.debug { "Using exhaustive calculation..." }
        return exhaustiveSearch(responseInfo, mutableSetOf())
    }

}
