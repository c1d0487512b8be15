/*
 * Describes a styled button as a list row. Its text, style type, icon and callback are fixed at
 * construction. bind pushes the first three into the row's ButtonView and wires its clicks to the
 * callback. data() carries no content, so rows are told apart only through equals and hashCode
 * over these four fields.
 */
package app.list.viewtype

import android.content.Context
import android.view.View
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.android.synthetic.main.item_button.view.*

class ButtonViewType(
    private val type: Int,
    private val textRes: Int,
    private val iconRes: Int,
    private val callback: ButtonCallback?) : ViewType {

    override fun getLayoutId()= R.layout.item_button

    // A constant true: anything that compares rows by data() cannot tell two buttons apart, only
    // equals can.
    override fun data() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonViewType) return false
        if (type != other.type) return false
        if (textRes != other.textRes) return false
        if (iconRes != other.iconRes) return false
        if (callback != other.callback) return false
        return true
    }

    // Hashes exactly the fields equals compares, so equal rows always share a hash; a null
    // callback adds 0.
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + textRes
        result = 31 * result + iconRes
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ButtonViewType(type=$type, textRes=$textRes, iconRes=$iconRes, callback=$callback)"
    }

    // Each call re-applies text, type and icon, so a recycled view never keeps an earlier button's
    // look.
    override fun bind(root: View) {
        root.buttonView.setButtonText(textRes)
        root.buttonView.applyType(type)

        root.buttonView.setIcon(iconRes)

        // The listener sits on buttonView rather than the row root and passes the row's context. A
        // null callback makes the tap a no-op.
        root.buttonView.setOnClickListener {
            callback?.onClick(root.context)
        }
    }

    interface ButtonCallback {
        fun onClick(context: Context)
    }

}
