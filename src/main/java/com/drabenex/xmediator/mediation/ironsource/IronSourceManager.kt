/*
 * Maps each instance id to one weakly held listener for a format-specific manager, which looks it
 * up to route SDK callbacks. A second registration for an id is refused while the first listener
 * is still alive.
 */
package com.drabenex.xmediator.mediation.ironsource

import java.lang.ref.WeakReference
import java.util.HashMap

internal abstract class IronSourceManager<T> {

    /**
     * The values are weak references, so an entry whose listener has been collected counts as free
     * even before anyone removes it.
     */
    private val instances = HashMap<String, WeakReference<*>>()

    @Suppress("UNCHECKED_CAST")
    fun getInstance(instanceId: String): T? {
        return instances[instanceId]?.get() as? T
    }

    @Synchronized
    fun registerAdapter(instanceId: String, listener: T): Boolean {
        resetListener()
        return if (hasLiveInstance(instanceId)) {
            false
        } else {
            putInstance(instanceId, listener)
            true
        }
    }

    @Synchronized
    fun unregisterAdapter(instanceId: String, listener: T) {
        // The check uses identity, so only the exact listener that registered can remove its
        // entry.
        if (isSameListener(instanceId, listener)) {
            instances.remove(instanceId)
        }
    }

    abstract fun resetListener()

    private fun hasLiveInstance(instanceId: String): Boolean {
        return instances[instanceId]?.get() != null
    }

    private fun isSameListener(instanceId: String, listener: Any?): Boolean {
        return instances[instanceId]?.get() === listener
    }

    private fun putInstance(instanceId: String, listener: Any?) {
        instances[instanceId] = WeakReference(listener)
    }
}
