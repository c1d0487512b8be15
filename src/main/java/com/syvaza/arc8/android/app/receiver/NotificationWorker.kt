/*
 * Base WorkManager worker whose companion posts a notification that opens MainActivityTabBar,
 * alongside a group summary. Subclasses pick the title and text and call showNotification from
 * their doWork. The call builds the tap intent, reads the channel id from a string resource,
 * registers that channel on Android O and later, then posts the summary and the item.
 */
package com.syvaza.arc8.android.app.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.R
import config.AppConfig
import notifications.NotificationHelper

abstract class NotificationWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    companion object {
        /**
         * title and text may be null; they are passed unchanged to both the summary and the item.
         */
        fun showNotification(context: Context, title: String?, text: String?) {
            val intent = Intent(context, MainActivityTabBar::class.java).apply {
                // If the activity is already in the task, the activities above it are cleared
                // instead of another copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            val pendingIntent: PendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )

            // The same id is used by the builder and the registered channel, so the item is posted
            // to that channel.
            val channelId = context.getString(2132017477)

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(context, channelId)
                .setGroup(AppConfig.notificationGroup())
                .setSmallIcon(R.drawable.ic_launcher_app_notif)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)

            val notificationManager = NotificationManagerCompat.from(context)

            // Channels exist only from API 26; on older versions the builder's channel id is
            // ignored and its sound setting applies directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create channel to show notifications.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // The summary uses a fixed id, so each call replaces it rather than adding another
            // summary.
            notificationManager.notify(
                AppConfig.summaryNotificationId(),
                NotificationHelper.buildSummary(context, title, text))
            // Items replace one another only when requestCode() returns an id already in use.
            notificationManager.notify(NotificationHelper.requestCode(), builder.build())
        }
    }
}
