/*
 * Shows a mutable list of ViewType items in a RecyclerView through data binding. Each item's
 * layout id serves as its view type, so onCreateViewHolder inflates exactly that layout.
 * BindingViewHolder fills the layout before the item's own bind runs on the root view. Items are
 * released when their view detaches and when replaceItems discards them.
 */
package app.currency.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType

class BindingListAdapter(
    list: MutableList<ViewType> = arrayListOf()
) : RecyclerView.Adapter<BindingViewHolder>() {
    /**
     * Assigning a new list redraws everything but does not release the old items, unlike
     * replaceItems.
     */
    var items: MutableList<ViewType> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Applied to each holder as it is bound, so a change affects only holders bound afterwards.
     */
    var recyclable: Boolean = true

    /**
     * index may range from 0 to the current size inclusive.
     */
    fun insertItem(item: ViewType, index: Int) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.setIsRecyclable(recyclable)
        holder.bind(items[position])
        // bind runs after the binding has executed, so the view already shows this item's
        // data.
        items[position].bind(holder.binding.root)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getLayoutId()
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {

    }

    /**
     * layoutPosition can be stale or -1 after removals, and the resulting out-of-range lookup is
     * ignored.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        try {
            items[holder.layoutPosition].release()
        } catch (ignored: IndexOutOfBoundsException) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
            )
        )
    }

    fun removeItem(index: Int) {
        if (index < items.size) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun replaceItems(list: List<ViewType>) {
        for (item in items) {
            item.release()
        }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
