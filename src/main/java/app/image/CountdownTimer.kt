package app.image

/**
 * A periodic timer that forwards each tick to the callback.
 */
class CountdownTimer(
    periodLengthSeconds: Long,
    overallRunTimeSeconds: Long,
    private val callback: Callback2
) : PeriodicTimer(periodLengthSeconds, overallRunTimeSeconds) {

    interface Callback2 {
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
