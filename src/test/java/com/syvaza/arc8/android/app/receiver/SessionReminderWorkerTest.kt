/*
 * Runs the app's notification workers through a real WorkManager on one background executor and
 * inspects what Robolectric's notification manager recorded. Each test first resets WorkManager's
 * static singleton and initializes a fresh one for the current application; the run helper then
 * enqueues a one-time request and polls its state, and the posted helper reads back the
 * notifications.
 */
package com.syvaza.arc8.android.app.receiver

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A reminder worker run by WorkManager posts the app's notification, which opens the main activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionReminderWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        // WorkManager's database may not be used on the main thread: one background thread runs it all.
        val background = Executors.newSingleThreadExecutor()
        // Each test has its own application: drop the WorkManager of the one before.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Also clears any delegated instance, so getInstance below returns the one initialized
        // here.
        WorkManagerImpl.setDelegate(null)
        // The default process named outright: WorkManager runs work at once only in that process.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background)
            .setDefaultProcessName(context.packageName).build())
        workManager = WorkManager.getInstance(context)
    }

    /**
     * Polls at most 100 times, 50 ms apart (about five seconds), idling the main looper between
     * checks so work posted to it can progress; returns the last state seen, which is not finished
     * if time ran out.
     */
    private fun run(worker: Class<out NotificationWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.from(worker)
        workManager.enqueue(request)
        // get() blocks on the future until the WorkInfo has been read on the background thread.
        var state = workManager.getWorkInfoById(request.id).get().state
        for (i in 1..100) {
            if (state.isFinished) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfoById(request.id).get().state
        }
        return state
    }

    private fun posted(): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun sessionOverReminderPostsOnTheAppChannelAndOpensTheMainActivity() {
        assertEquals(WorkInfo.State.SUCCEEDED, run(SessionIsOverNotificationWorker::class.java))

        // Group summaries are skipped; single throws unless exactly one other notification was
        // posted.
        val reminder = posted().single { (it.flags and Notification.FLAG_GROUP_SUMMARY) == 0 }
        assertEquals(context.getString(R.string.default_notification_channel_id), reminder.channelId)
        assertEquals(context.getString(R.string.session_over_title), reminder.extras.getString(Notification.EXTRA_TITLE))
        // Robolectric's shadow exposes the Intent the PendingIntent was built from.
        val opened = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(MainActivityTabBar::class.java.name, opened.component!!.className)
    }

    @Test
    fun noReminderWhenPushIsOff() {
        // Push is turned off before the run: the worker must still end in SUCCEEDED while posting
        // nothing.
        RemotePrefs.putBoolean(context, "push_enabled", false)

        assertEquals(WorkInfo.State.SUCCEEDED, run(SessionIsOverBeforeOneDayNotificationWorker::class.java))
        assertTrue(posted().isEmpty())
    }
}
