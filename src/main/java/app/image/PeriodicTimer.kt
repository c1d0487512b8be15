package app.image

import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * onTick runs every periodMillis on one background thread. A limitMillis of zero or less means the
 * timer never finishes by itself.
 */
abstract class PeriodicTimer(private val periodMillis: Long, private val limitMillis: Long) {

    @Volatile
    private var running: Boolean = false

    private val executor: ScheduledExecutorService
    private var elapsed: Long = 0
    private var lastTickTime: Long = 0
    /**
     * Until the first pause, start waits five seconds before the first tick.
     */
    private var delayMillis: Long = 5_000
    private var future: Future<*>? = null

    init {
        // The thread is a daemon and ends after a second without a tick to come (a paused, reset or
        // finished timer), so timers left behind keep no threads and no process alive.
        executor = ScheduledThreadPoolExecutor(1) { Thread(it).apply { isDaemon = true } }.apply {
            setKeepAliveTime(1, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
            removeOnCancelPolicy = true
        }
    }

    protected abstract fun onFinish()
    protected abstract fun onTick()

    @Synchronized
    fun reset() {
        pause()

        elapsed = 0
    }

    /**
     * For example, with a 1000 ms period and the last tick 300 ms ago, the next start waits 700
     * ms. Before any tick, lastTickTime is 0, so the delay is negative and the next start ticks at
     * once.
     */
    @Synchronized
    fun pause() {

        // the next start waits only for the rest of the current period
        delayMillis = min(periodMillis, periodMillis - (System.currentTimeMillis() - lastTickTime))

        if (!running) {
            return
        }

        future!!.cancel(false)
        running = false
    }

    fun resume() {
        start()
    }

    @Synchronized
    fun start() {

        if (running) {
            return
        }

        running = true

        future = executor.scheduleWithFixedDelay({
            synchronized(this) {
                lastTickTime = System.currentTimeMillis()
            }
            onTick()
            val finished = synchronized(this) {
                // elapsed counts whole periods, not wall-clock time.
                if (running) {
                    elapsed += periodMillis
                }
                running && limitMillis > 0 && elapsed >= limitMillis
            }

            if (finished) {
                onFinish()
                // running stays true after finishing, so start does nothing until pause or reset
                // is called.
                future!!.cancel(false)
            }
        }, delayMillis, periodMillis, TimeUnit.MILLISECONDS)
    }

    companion object
}
