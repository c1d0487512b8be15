package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard opens or closes: the activity's content is measured after each
 * layout, and the keyboard counts as shown while it covers more than a sixth of the screen.
 */
object KeyboardVisibilityListener {

    fun observe(activity: Activity?, onChanged: (Boolean) -> Unit) {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        var visible = false
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val frame = Rect()
                content.getWindowVisibleDisplayFrame(frame)
                val height = content.rootView.height
                val shown = height - frame.bottom > height / 6
                if (shown != visible) {
                    visible = shown
                    onChanged(shown)
                }
            }
        })
    }
}
