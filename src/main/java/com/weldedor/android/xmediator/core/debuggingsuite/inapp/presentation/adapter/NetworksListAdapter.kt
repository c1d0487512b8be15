/*
 * Backs a list of networks by replacing its whole item list on each submitList and then notifying
 * observers. getView binds the item at a position into a row and forwards taps on that row to
 * onItemClickListener as the position.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.syvaza.arc8.android.app.R
import com.weldedor.android.xmediator.core.debuggingsuite.inapp.presentation.NetworkUI

internal class NetworksListAdapter : BaseAdapter() {

    private val items = mutableListOf<NetworkUI>()
    var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is. Only a null one causes inflation, and the
        // inflated root must be a NetworkItemView for the cast.
        val view = when (convertView) {
            null -> LayoutInflater.from(parent.context)
                .inflate(R.layout.com_weldedor_list_item_in_app_network, parent, false) as NetworkItemView

            else -> convertView as NetworkItemView
        }
        view.show(getItem(position))
        // The listener is set again on each bind so that a reused row reports its current
        // position. A null listener makes taps do nothing.
        view.setOnClickListener { onItemClickListener?.invoke(position) }
        return view
    }

    internal fun submitList(list: List<NetworkUI>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): NetworkUI = items[position]

    override fun getCount(): Int = items.size

    /**
     * Ids come from the name's hash, so two networks with the same name get the same id.
     */
    override fun getItemId(position: Int): Long = items[position].name.hashCode().toLong()
}
