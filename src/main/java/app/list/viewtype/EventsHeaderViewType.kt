/*
 * Describes the header row above events. It shows live luck and token balances, an info button
 * and, when tournaments are enabled, two tabs. bind observes the shared Assets LiveData, first
 * removing any earlier observer, and shows the luck amount. Later updates animate the luck amount
 * from its last shown value. showTab switches backgrounds and layouts between the two tabs using
 * the last bound root, so it does nothing visible before the first bind. tabIndex and luckTokens
 * survive rebinding but are left out of equality.
 */
package app.list.viewtype

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.image.AppConfig2
import app.nav.util.addPressScaleEffect
import app.ui.views.TabItemView
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Assets
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView
import kotlinx.android.synthetic.main.item_events_header.view.*

class EventsHeaderViewType(
    private val assets: MutableLiveData<Assets>,
    private var lifecycleOwner: LifecycleOwner,
    private val callback: LuckyEventView.LuckyEventListener?,
    private val tabsViewCallback: TabsView.OnTabClickListener?,
    private val tournamentsEnabled: Boolean)
    : ViewType {

    // Index 0 is the lucky event tab and index 1 the tournaments tab, matching how showTab reads
    // tabIndex.
    private var tabs: ArrayList<TabItemView.TabData> = arrayListOf()
    var tabIndex: Int = 0
    // Stays null until the first Assets emission and afterwards holds the last luck count shown,
    // which is the starting point for the counter animation.
    var luckTokens: Int? = null

    // Keeps the last bound root so showTab can update it later; while it is null, showTab only
    // records the index.
    private var rootView: View? = null

    // Kept so that rebinding can unregister the previous observer from the shared LiveData.
    private var assetsObserver: Observer<Assets>? = null

    init {
        tabs.add(TabItemView.TabData(null, R.string.reward_lucky_event))
        tabs.add(TabItemView.TabData(null, R.string.tournaments))
    }

    override fun getLayoutId() = R.layout.layout_title_for_lucky_events_row

    override fun data() = true

    // Mutable state such as tabIndex, luckTokens and the bound view is not compared, so a header
    // with another selected tab still equals this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsHeaderViewType) return false
        if (assets != other.assets) return false
        if (lifecycleOwner != other.lifecycleOwner) return false
        if (callback != other.callback) return false
        if (tabsViewCallback != other.tabsViewCallback) return false
        if (tournamentsEnabled != other.tournamentsEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assets.hashCode()
        result = 31 * result + lifecycleOwner.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + (tabsViewCallback?.hashCode() ?: 0)
        result = 31 * result + (if (tournamentsEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EventsHeaderViewType(assets=$assets, lifecycleOwner=$lifecycleOwner, callback=$callback, tabsViewCallback=$tabsViewCallback, tournamentsEnabled=$tournamentsEnabled)"
    }

    override fun bind(root: View) {
        rootView = root

        // With tournaments off the tabs are hidden and the header gets a fixed 270dp height.
        // Nothing here resets that height in the enabled case.
        if (!tournamentsEnabled) {
            root.tabsView.visibility = View.GONE

            root.headerLayout.layoutParams = (root.headerLayout.layoutParams as RecyclerView.LayoutParams).apply {
                height = AppUtils.dpToPx(270, root.context)
            }
        }

        // Without this removal each bind would add one more observer, and older ones would keep
        // writing into earlier roots.
        assetsObserver?.let { assets.removeObserver(it) }
        assetsObserver = Observer<Assets> { assets ->
            val luck = assets.luck

            // The first emission sets the text directly. Later ones animate: if 10 was shown and
            // tokenInt is now 15, animateCounter gets a change of 5 starting from 10.
            if (luckTokens == null) {
                root.luckAmount.text = luck.getValue()
            } else {
                // animate from the previously shown luck amount to the new one
                AppUtils.animateCounter(root.context, root.luckAmount, luck.tokenInt - luckTokens!!, luckTokens!!)
            }
            luckTokens = luck.tokenInt

            // The second balance is whichever token AppConfig2.getTokenId() names.
            val token = assets.getToken(AppConfig2.getTokenId())
            root.tokenAmount.text = token.getValue()
        }
        // The observer is tied to lifecycleOwner. LiveData delivers an already-set value once the
        // owner is at least started and stops delivering when the owner is destroyed.
        assets.observe(lifecycleOwner, assetsObserver!!)

        // The tab strip starts at the stored tabIndex, so the selection survives a rebind. showTab
        // then applies the matching content.
        root.tabsView.setTabs(tabsViewCallback, tabIndex, tabs, true)

        root.infoBtn.addPressScaleEffect()
        root.infoBtn.setOnClickListener { callback?.onInfoClick() }

        showTab(tabIndex)
    }

    // Only 0 selects the lucky event views; every other value, including out-of-range ones,
    // selects tournaments.
    fun showTab(i: Int) {
        tabIndex = i
        if (i == 0) {
            rootView?.luckyEventBackground?.visibility = View.VISIBLE
            rootView?.tournamentsBackground?.visibility = View.GONE

            rootView?.luckyEventsLayout?.visibility = View.VISIBLE
            rootView?.tournamentsLayout?.visibility = View.GONE
        } else {
            rootView?.luckyEventBackground?.visibility = View.GONE
            rootView?.tournamentsBackground?.visibility = View.VISIBLE

            rootView?.luckyEventsLayout?.visibility = View.GONE
            rootView?.tournamentsLayout?.visibility = View.VISIBLE
        }
    }

}
