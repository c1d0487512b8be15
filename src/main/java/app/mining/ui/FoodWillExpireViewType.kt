/*
 * Shows how long remains until expireTime, formatted by DateUtils.formatTimeLeft from the raw
 * string. Equality, hash and data all use that string.
 */
package app.mining.ui

import adapter.ViewType
import android.view.View
import android.widget.TextView
import app.image.DateUtils
import com.syvaza.arc8.android.app.R

class FoodWillExpireViewType(
    private val expireTime: String
) : ViewType {
    override fun getLayoutId(): Int = 2131558687

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoodWillExpireViewType) return false

        if (expireTime != other.expireTime) return false

        return true
    }

    override fun hashCode(): Int {
        return expireTime.hashCode()
    }

    override fun bind(root: View) {
        // The text is computed once per bind, so it is only as current as the last bind.
        root.findViewById<TextView>(R.id.expireTime).text = DateUtils.formatTimeLeft(expireTime)
    }

    override fun data(): String = expireTime

    override fun toString(): String {
        return "FoodWillExpireViewType(expireTime=$expireTime)"
    }
}
