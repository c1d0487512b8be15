/*
 * LiveData that hands each newly set value to a single observer, once.
 */
package events

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleEventLiveData<T> : MutableLiveData<T>() {
    // Set on every new value, cleared when it is delivered once
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every observer is wrapped. The first wrapper to clear the flag receives the value, while
        // other observers, and observers that subscribe later, see nothing until the next
        // setValue.
        super.observe(owner) { info -> notifyIfPending(this, observer, info) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private fun <T> notifyIfPending(
            liveData: SingleEventLiveData<T>,
            observer: Observer<in T>,
            info: T
        ) {
            if (liveData.pending.compareAndSet(true, false)) {
                observer.onChanged(info)
            }
        }

    }
}
