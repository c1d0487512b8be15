/*
 * Builds a horizontal, vertically centred list row that inflates its own children and keeps their
 * lookups in a holder stored in the view's tag. show fills the name, the selection badge and the
 * image from a NetworkUI. onViewRecycled passes recycling on to the image view.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.NetworkUI
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.RemoteImageView
import com.weldedor.android.xmediator.core.debuggingsuite.shared.view.setNetworkImageUrlByName

internal class NetworkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // Inflating into this view attaches the layout's children here, so the holder created next
        // can find them by id.
        inflate(context, R.layout.com_weldedor_in_app_network_testing_list_item, this)
        tag = NetworkViewHolder(this)
    }

    /**
     * Reads the holder back from the tag on every access, so the tag must still hold the holder
     * set in init.
     */
    private val viewHolder get() = tag as NetworkViewHolder

    fun show(network: NetworkUI) {
        viewHolder.name.text = network.name
        // GONE rather than INVISIBLE, so an unselected row gives up the badge's space.
        viewHolder.isActive.visibility =
            if (network.isSelected) View.VISIBLE else View.GONE
        // The image is chosen by the network's name, not its id.
        viewHolder.image.setNetworkImageUrlByName(network.name)
    }

    fun onViewRecycled() {
        viewHolder.image.onViewRecycled()
    }

    internal class NetworkViewHolder(val root: NetworkItemView) {
        val image: RemoteImageView = root.findViewById(R.id.image)
        val name: TextView = root.findViewById(R.id.name)
        val isActive: View = root.findViewById(R.id.labelActive)
    }
}
