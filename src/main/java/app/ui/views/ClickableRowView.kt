/*
 * Inflates a fixed row layout into itself and passes taps anywhere on the row to an optional
 * callback.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

class ClickableRowView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    interface ClickCallback {
        fun onClick()
    }

    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_clickable_row, this, true)
    }

    /**
     * Each call replaces the previous listener. A null callback leaves the row clickable, but
     * tapping it does nothing.
     */
    fun setData(callback: ClickCallback?) {

        setOnClickListener {
            callback?.onClick()
        }
    }

}
