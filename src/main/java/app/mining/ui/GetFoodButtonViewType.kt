/*
 * Binds a button item whose click calls GetFoodCallback.onGetFood. Equality and hash depend only
 * on the callback, and a null callback hashes to 0.
 */
package app.mining.ui

import adapter.ViewType
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class GetFoodButtonViewType(
    private val callback: GetFoodCallback?
) : ViewType {
    override fun getLayoutId(): Int = 2131558696

    interface GetFoodCallback {
        fun onGetFood(context: Context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetFoodButtonViewType) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.buttonView).setOnClickListener {
            // The context is read from the bound root at click time and passed on. With a null
            // callback the click does nothing.
            callback?.onGetFood(root.context)
        }
    }

    override fun data(): Boolean = true

    override fun toString(): String {
        return "GetFoodButtonViewType(callback=$callback)"
    }
}
