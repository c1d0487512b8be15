package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private val TAG = Category("MEDIATION-ACTIVITY")
private fun Category.Companion.getLogCategory(): Category = TAG

internal class MediationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays set after finish(), so getInstance() can return a finished activity.
        instance = this
    }

    override fun onStart() {
        super.onStart()
        // Taking the waiters out before resuming them keeps later onStart calls from resuming the
        // same continuation twice, which would throw.
        val waiters = synchronized(continuations) { continuations.toList().also { continuations.clear() } }
        waiters.forEach { it.resume(this) }
        // The activity closes as soon as it has started.
        finish()
    }

    companion object {
        private var instance: MediationActivity? = null
        fun getInstance(): Activity? = instance
        private val continuations = mutableListOf<CancellableContinuation<Activity>>()

        private fun launch(context: Context) {
            XMediatorLogger.debug(Category.getLogCategory()) { "Creating XAdsMediationActivity..." }
            context.startActivity(Intent(context, MediationActivity::class.java))
        }

        // Suspends until the launched activity has started
        suspend fun createAndWait(context: Context) {
            // Every waiter is held, so concurrent callers are all resumed when the activity starts.
            suspendCancellableCoroutine<Activity> { continuation ->
                synchronized(continuations) { continuations.add(continuation) }
                launch(context)
            }
        }
    }
}
