/*
 * Worker that, when run, posts a notification whose title and text come from two string resources
 * through the shared showNotification. If the remote "push_enabled" preference is false, nothing
 * is posted; a missing value counts as true.
 */
package com.syvaza.arc8.android.app.receiver

import android.content.Context
import androidx.work.WorkerParameters
import app.cache.RemotePrefs

class SessionIsOverBeforeFiveDaysNotificationWorker(context: Context, workerParams: WorkerParameters) :
    NotificationWorker(context, workerParams) {
    companion object

    private fun showFiveDaysBeforeNotification(context: Context) {
        if (!RemotePrefs.getBoolean(context, "push_enabled", true)) return

        val title = context.getString(2132017866)
        val text = context.getString(2132017865)

        showNotification(context, title, text)
    }

    /**
     * Returns success even when posting was skipped, so WorkManager does not retry the work.
     */
    override fun doWork(): Result {
        val appContext = applicationContext

        showFiveDaysBeforeNotification(appContext)
        return Result.success()
    }
}
