/*
 * Worker that, when run, posts one notification built from two string resources through the
 * inherited showNotification, then reports success. Success is returned even when the post is
 * skipped.
 */
package com.syvaza.arc8.android.app.receiver

import android.content.Context
import androidx.work.WorkerParameters
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R

class MiningEnabledNotificationWorker(context: Context, workerParams: WorkerParameters) : NotificationWorker(context, workerParams) {
    companion object

    private fun showStartMiningNotification(context: Context) {
        // A missing remote flag defaults to true, so the notification shows unless the flag is
        // remotely set to false.
        if (!RemotePrefs.getBoolean(context, "push_enabled", true)) {
            return
        }

        showNotification(context,
                context.getString(R.string.notification_start_mining_gmee_now),
                context.getString(R.string.notification_start_mining_gmee_now_subtitle))
    }

    override fun doWork(): Result {
        val applicationContext = applicationContext

        showStartMiningNotification(applicationContext)

        return Result.success()
    }
}
