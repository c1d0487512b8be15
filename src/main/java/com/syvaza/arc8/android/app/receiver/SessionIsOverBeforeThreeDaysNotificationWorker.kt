/*
 * Worker whose doWork posts a single notification, with title and text read from string resources,
 * through the inherited showNotification. A false remote "push_enabled" value suppresses it; when
 * the value is absent, posting goes ahead.
 */
package com.syvaza.arc8.android.app.receiver

import android.content.Context
import androidx.work.WorkerParameters
import app.cache.RemotePrefs

class SessionIsOverBeforeThreeDaysNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) :
    NotificationWorker(context, workerParams) {

    companion object

    private fun showThreeDaysBeforeNotification(context: Context) {
        if (!RemotePrefs.getBoolean(context, "push_enabled", true)) return

        val title = context.getString(2132017870)
        val text = context.getString(2132017869)

        showNotification(context, title, text)
    }

    /**
     * Always reports success, so skipping because of the preference is not treated as a failure to
     * retry.
     */
    override fun doWork(): Result {
        val appContext = applicationContext

        showThreeDaysBeforeNotification(appContext)

        return Result.success()
    }
}
