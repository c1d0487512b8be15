package app.currency.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home screen's pages: one fragment a tab, created up front by HomeFragment and looked up
 * by position.
 */
class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val items = ArrayList<Fragment>()

    fun setItems(pages: List<Fragment>) {
        items.clear()
        items.addAll(pages)
        notifyDataSetChanged()
    }

    fun getFragment(position: Int): Fragment = items[position]

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position]
}
