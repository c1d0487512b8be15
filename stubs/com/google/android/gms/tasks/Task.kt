// Stand-in for play-services-tasks (Google's Maven only, not reached here): the Task that the
// ML Kit face-detector and Google Sign-In stand-ins return, already complete, with the members
// their callers use. As in play-services, a listener runs on the main thread.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> internal constructor(val result: T?, private val error: Exception?) {

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) onMain { listener.onSuccess(result as T) }
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        error?.let { onMain { listener.onFailure(it) } }
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        onMain { listener.onComplete(this) }
        return this
    }

    /** The result, or the failure when it is of the given type (as the real Task throws it). */
    fun <X : Throwable> getResult(exceptionType: Class<X>): T? {
        if (error != null) {
            if (exceptionType.isInstance(error)) throw exceptionType.cast(error)!!
            throw RuntimeException(error)
        }
        return result
    }

    /** At once on the main thread; from another thread (an analyzer's), posted to it. */
    private fun onMain(run: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) run() else Handler(Looper.getMainLooper()).post(run)
    }

    companion object {
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
