package app.image

/**
 * A periodic timer that forwards each tick to the callback.
 */
class CountdownTimer(
    periodLengthSeconds: Long,
    overallRunTimeSeconds: Long,
    private val callback: Callback
) : PeriodicTimer(periodLengthSeconds, overallRunTimeSeconds) {

    interface Callback {
        fun onFinished()
    }

    /**
     * Each period tick calls onFinished. Reaching the overall run time calls nothing.
     */
    override fun onTick() {
        callback.onFinished()
    }

    override fun onFinish() {

    }

}
