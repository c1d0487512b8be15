/*
 * Fills a data-binding layout with its own root view and a ViewType's data.
 */
package app.currency.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType

class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ViewType) {
        // Generated data-binding variable ids
        binding.setVariable(4, binding.root)
        binding.setVariable(3, item.data())
        // Applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
    }
}
