package com.syvaza.arc8.android.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.LruCache
import androidx.core.app.NotificationCompat
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationContent
import notifications.NotificationHelper
import org.json.JSONException
import org.json.JSONObject
import app.cache.RemotePrefs
import app.notifications.newgame.NewGameNotification
import app.image.AppConfig2
import app.image.AppPrefs

class MyFirebaseMessageService : FirebaseMessagingService() {

    /**
     * Handlers are keyed by the payload "id" field. Only the new-game type is registered, so any
     * other id uses the notificationMessage fallback below.
     */
    private val handlers = LruCache<String, NotificationContent>(40).apply {
        put(NewGameNotification.eventName, NewGameNotification())
    }

    private fun showNotification(id: String, title: String, messageBody: String) {
        val intent = Intent(this, MainActivityTabBar::class.java)
        // Only the "reportResolved" id adds the report extra to the launch intent.
        if (TextUtils.equals(id, "reportResolved"))
            intent.putExtra(AppConfig2.reportExtraKey(), AppConfig2.reportExtraValue())

        // If MainActivityTabBar is already in the task, the activities above it are finished
        // instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A mutability flag is required for PendingIntent when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            this, NotificationHelper.requestCode(), intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val groupNotificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setGroup(AppConfig2.notificationGroup())
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26. Creating a channel that already exists
        // does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )

        // The summary always reuses one fixed id, so each push replaces it, while the grouped
        // children are posted under their own ids.
        notificationManager.notify(
            AppConfig2.summaryNotificationId(),
            NotificationHelper.buildSummary(this, title, messageBody)
        )
        notificationManager.notify(
            SystemClock.currentThreadTimeMillis().toInt(),
            groupNotificationBuilder.build()
        )

    }

    private val unreadTriggerIds = arrayListOf(
        "battleExpired",
        "battleUserDraw",
        "battleUserLost",
        "battleUserWon",
        "tournamentFinished"
    )

    /**
     * Only data payloads produce a notification, and an empty data map does nothing. A missing
     * field or malformed JSON throws JSONException, which is logged and shows nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            if (remoteMessage.data.isNotEmpty()) {
                val jsonObject = JSONObject(remoteMessage.data)
                val id = jsonObject.optString("id")
                // These result ids mark activities as unread; ClearUnreadFlag resets the same key.
                if (unreadTriggerIds.contains(id))
                    RemotePrefs.putBoolean(App.appContext, "update_unread_activities", true)
                val message: String
                val title: String
                // Without a registered handler, notificationMessage must be a JSON string
                // containing "title" and "body".
                val handler = handlers.get(id)
                if (handler != null) {
                    title = handler.getTitle(jsonObject)
                    message = handler.getBody(jsonObject)
                } else {
                    jsonObject.optString("notification_id")
                    val notificationMessage = jsonObject.getString("notificationMessage")
                    title = JSONObject(notificationMessage).getString("title")
                    message = JSONObject(notificationMessage).getString("body")
                }
                showNotification(id, title, message)
            }
            remoteMessage.notification
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onNewToken(token: String) {
        AppPrefs.removePushToken()
    }

    companion object
}
