/*
 * Watches the accelerometer for a sideways shake and, when it sees one, shows a floating button
 * over the tracked activity that launches DebuggingSuiteActivity. Activity tracking starts at
 * construction through lifecycle callbacks, while sensor listening starts only when start is
 * called. Both paths write the same weak activity reference, so the button goes to whichever
 * activity was set last. A shake is a reading whose magnitude exceeds 30 and whose x direction
 * differs from that of the previous reading above 30.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.DebuggingSuiteActivity
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.GestureDetector
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.FloatingButton
import java.lang.ref.WeakReference

internal class OneShakeDetector(private val application: Application) : GestureDetector {

    /**
     * Weak so a finished activity can still be garbage collected; if get() returns null, the
     * button is simply not shown.
     */
    private var currentActivity: WeakReference<Activity?> = WeakReference(null)
    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }

    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    override fun start(activityWeakReference: WeakReference<Activity?>) {
        XMediatorLogger.info(Category.DebuggingSuite) { "Gesture detection initialized" }
        currentActivity = activityWeakReference

        val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Seeded with standard gravity, about 9.8, which is below 30, so the first strong reading
        // alone can never count as a shake.
        var lastAcceleration = SensorManager.GRAVITY_EARTH
        // Zero is neither +1 nor -1; the first strong reading replaces it.
        var lastXDirection = 0

        sensorManager.registerListener(
            object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent?) {
                    event ?: return
                    val (x, y, z) = event.values
                    // Sign of x as +1 or -1, for example x = -12.5 gives -1; when x is 0 the float
                    // division yields NaN, which toInt turns into 0.
                    val currentXDirection = (x / kotlin.math.abs(x)).toInt()
                    // The magnitude includes gravity, so a device at rest reads about 9.8.
                    val acceleration = magnitude(x, y, z)
                    if (isShake(acceleration, lastAcceleration, currentXDirection, lastXDirection)) {
                        showFloatingButton()
                    }
                    // Only strong readings update the remembered state, so weak readings between
                    // two opposite swings don't reset it. For example, a first strong reading of
                    // 35 with positive x, then 12, then 33 with negative x triggers a shake on the
                    // third.
                    if (acceleration > 30f) {
                        lastAcceleration = acceleration
                        lastXDirection = currentXDirection
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
            },
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL,
        )
    }

    private fun showFloatingButton() {
        XMediatorLogger.debug(Category.DebuggingSuite) { "Gesture detected, attempting to show button..." }
        // Uses the activity passed to start or the most recently resumed one, whichever was set
        // later.
        currentActivity.get()?.let {
            FloatingButton().showIn(it) {
                DebuggingSuiteActivity.launch(application)
            }
        }
    }

    private fun magnitude(x: Float, y: Float, z: Float): Float {
        return kotlin.math.sqrt(x * x + y * y + z * z)
    }

    private fun isShake(
        acceleration: Float,
        lastAcceleration: Float,
        currentXDirection: Int,
        lastXDirection: Int,
    ): Boolean {
        return acceleration > 30f && lastAcceleration > 30f && currentXDirection != lastXDirection
    }
}
