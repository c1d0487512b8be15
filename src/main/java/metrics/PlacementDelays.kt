/*
 * Keeps a refresh delay per placement in one shared map. setDelay writes the values; getDelay and
 * isPlacementEnabled read them, treating any placement never set as enabled with a delay of 30.
 */
package metrics

object PlacementDelays {

    private const val CACHING_RETRY_LIMIT: Int = 3

    private const val DEFAULT_REFRESH_RATE: Int = 30

    private const val MIN_REFRESH_RATE: Int = 10

    private const val MAX_REFRESH_RATE: Int = 240

    private val delays: MutableMap<String, Int> =
        HashMap<String, Int>().withDefault { DEFAULT_REFRESH_RATE }

    // 0 disables the placement; any other value is clamped to the allowed range
    fun setDelay(placement: String, delay: Int) {
        // For example, 0 stays 0, 5 becomes 10, 300 becomes 240 and -3 becomes 10, so only an
        // exact 0 disables a placement.
        if (delay == 0) {
            delays[placement] = 0
        } else if (delay < MIN_REFRESH_RATE) {
            delays[placement] = MIN_REFRESH_RATE
        } else if (delay > MAX_REFRESH_RATE) {
            delays[placement] = MAX_REFRESH_RATE
        } else {
            delays[placement] = delay
        }
    }

    fun getDelay(placement: String): Int {
        return if (!delays.containsKey(placement)) {
            DEFAULT_REFRESH_RATE
        } else {
            delays.getValue(placement)
        }
    }

    fun isPlacementEnabled(placement: String): Boolean {
        // Stored values are always 0 or within 10 to 240, so this returns false only for a
        // placement set to 0.
        return if (!delays.containsKey(placement)) {
            true
        } else {
            delays.getValue(placement) > 0
        }
    }

    fun getMaxDelay(): Int {
        return MAX_REFRESH_RATE
    }

    fun getRetryLimit(): Int {
        return CACHING_RETRY_LIMIT
    }
}
