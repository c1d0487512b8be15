/*
 * Shows a wallet address without its 0x prefix next to a separate prefix TextView from the layout,
 * and lets XML set one text appearance and one color for both.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R

class WalletAddressView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Holds the address as given, still with any 0x prefix; text returns this raw value.
     */
    var address: String = ""

    val text: String get() = address

    /**
     * Declared before init, so the layout is inflated before init looks up its children.
     */
    var root = LayoutInflater.from(context).inflate(R.layout.view_wallet_address, this, true)

    fun setData(address: String) {
        this.address = address
        findCachedView<TextView>(R.id.addressText).text = address.removePrefix("0x")
    }

    init {
        address = ""
        val xmlAttrs = context.obtainStyledAttributes(attrs, R.styleable.WalletAddressView)
        if (xmlAttrs.hasValue(R.styleable.WalletAddressView_textAppearance)) {
            val textAppearance = xmlAttrs.getResourceId(
                R.styleable.WalletAddressView_textAppearance,
                R.style.Text_Medium_Caption
            )
            // Uses root.findViewById because viewCache is declared below init and is not yet set
            // when this runs.
            root.findViewById<TextView>(R.id.addressText).setTextAppearance(textAppearance)
            root.findViewById<TextView>(R.id.prefix).setTextAppearance(textAppearance)
        }
        if (xmlAttrs.hasValue(R.styleable.WalletAddressView_android_textColor)) {
            val textColor = xmlAttrs.getColor(
                R.styleable.WalletAddressView_android_textColor,
                ContextCompat.getColor(context, R.color.text_placeholder)
            )
            root.findViewById<TextView>(R.id.addressText).setTextColor(textColor)
            root.findViewById<TextView>(R.id.prefix).setTextColor(textColor)
        }
    }

    internal var viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        // Only found views are cached, so an id that is missing from the layout is looked up again
        // on each call.
        return (viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as T
    }
}
