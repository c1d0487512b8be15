// Stand-in for play-services-tasks (Google's Maven only, not reached here): the Task that the
// ML Kit face-detector stand-in returns, already complete, with the members the SDK calls.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> internal constructor(private val result: T?, private val error: Exception?) {

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        error?.let { listener.onFailure(it) }
        return this
    }

    companion object {
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
