// Stand-in for play-services-tasks (Google's Maven only, not reached here): the Task that the
// ML Kit face-detector and Google Sign-In stand-ins return, already complete, with the members
// their callers use.
package com.google.android.gms.tasks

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
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        error?.let { listener.onFailure(it) }
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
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

    companion object {
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
