package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.image.AppConfig2
import com.syvaza.arc8.android.app.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared pieces of the app's notifications: a fresh request code (or notification id) for each one
 * posted, so an earlier one is not replaced, and the group summary the grouped ones sit under.
 */
object NotificationHelper {
    private val lastId = AtomicInteger()

    @JvmStatic
    fun requestCode(): Int = lastId.incrementAndGet()

    @JvmStatic
    fun buildSummary(context: Context, title: String?, text: String?): Notification =
        NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setGroup(AppConfig2.notificationGroup())
            .setGroupSummary(true)
            .setAutoCancel(true)
            .build()
}
