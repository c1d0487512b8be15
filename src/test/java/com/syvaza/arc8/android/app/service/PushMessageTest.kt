/*
 * Starts the messaging service under Robolectric, feeds it a RemoteMessage built from a data
 * bundle, and checks the single non-summary notification that results and the Intent it opens.
 */
package com.syvaza.arc8.android.app.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.image.AppConfig2
import com.google.firebase.messaging.RemoteMessage
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message handed to the app's messaging service (as the manifest names it) becomes a notification. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * Koin refuses a second start, so stopping it lets the next test's application start it again.
     */
    @After
    fun tearDown() = stopKoin()  // the App started it

    @Test
    fun aPushMessagePostsOnTheAppChannelAndOpensTheMainActivity() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val service = Robolectric.setupService(MyFirebaseMessageService::class.java)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "reportResolved")
            // The notification payload is a JSON string; its body is expected back as the
            // notification text.
            putString("notificationMessage", "{\"title\":\"Report\",\"body\":\"Your report is resolved\"}")
        }))

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Group summaries are left out; single fails unless exactly one notification remains.
        val message = posted.single { (it.flags and Notification.FLAG_GROUP_SUMMARY) == 0 }
        assertEquals(context.getString(R.string.default_notification_channel_id), message.channelId)
        assertEquals("Your report is resolved", message.extras.getString(Notification.EXTRA_TEXT))
        val opened = shadowOf(message.contentIntent).savedIntent
        assertEquals(MainActivityTabBar::class.java.name, opened.component!!.className)
        // The message's id travels to the main activity as an extra under this key.
        assertEquals("reportResolved", opened.getStringExtra(AppConfig2.reportExtraKey()))
    }
}
