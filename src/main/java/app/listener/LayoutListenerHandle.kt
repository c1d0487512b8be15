/*
 * Holds weak references to an activity and a global layout listener, so unregister can detach the
 * listener from the activity's root view tree without keeping either object alive.
 */
package app.listener

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class LayoutListenerHandle(activity: Activity, globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener): Unregistrable
{
    private val activityRef: WeakReference<Activity?> = WeakReference(activity)
    private val listenerRef: WeakReference<ViewTreeObserver.OnGlobalLayoutListener?> = WeakReference(globalLayoutListener)

    override fun unregister()
    {
        activityRef.get()?.let {
            listenerRef.get()?.let { listener ->
                ActivityViews.getRootView(it).viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        // Both references are cleared either way, so a later unregister call does nothing.
        activityRef.clear()
        listenerRef.clear()
    }
}
