package listener

import android.view.View

/**
 * A click listener a binding class sets on one of its views: it hands the click to the binding
 * with the number that tells which view it was.
 */
class AuthClickListener(private val listener: AuthActionListener, private val sourceId: Int) : View.OnClickListener {

    interface AuthActionListener {
        fun onClick(sourceId: Int, view: View?)
    }

    override fun onClick(view: View?) {
        listener.onClick(sourceId, view)
    }
}
