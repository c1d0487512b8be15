/*
 * Bottom sheet that lists the given monsters in a two-column grid, followed by a tile for buying a
 * monster, for choosing either an active monster or one to mint. create sets the list, the
 * callback, the slot data and the mode. onViewCreated sorts the monsters by season, then
 * setupRecyclerView configures the grid, fills it through populateList and sets the title from the
 * mode. Every tile reports through a wrapper callback that forwards to the caller's listener and
 * then dismisses the sheet.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster

import app.currency.adapter.BindingListAdapter
import adapter.ViewType
import app.mining.ui.BuyMonsterViewType
import app.mining.ui.MonsterViewType
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone

class MonsterSelectDialog: BaseBottomSheetFragment() {

    companion object Factory {
        fun create(monsters: ArrayList<Monster>,
                   listener: MonsterViewType.MonsterCallback,
                   slotIndex: Int,
                   miningLevel: Int,
                   mode: SelectionMode,
                   slot: MiningSlot? = null): MonsterSelectDialog {
            return MonsterSelectDialog().also {
                it.monsters = monsters
                it.listener = listener
                it.slotIndex = slotIndex
                it.miningLevel = miningLevel
                it.mode = mode
                it.slot = slot
            }
        }
    }

    private val     closeBtn: ImageView get() = requireView().findViewById(R.id.closeBtn)
    private val     title: TextView get() = requireView().findViewById(R.id.title)
    private val     list: RecyclerView get() = requireView().findViewById(R.id.list)
    private val                     adapter: BindingListAdapter by lazyNone { BindingListAdapter() }
    var     listener: MonsterViewType.MonsterCallback? = null
    var     monsters: ArrayList<Monster> = arrayListOf()
    var     slotIndex: Int = 3
    var     slot: MiningSlot? = null
    var     miningLevel: Int = 0
    var     mode = SelectionMode.SELECT_ACTIVE_MONSTER

    /**
     * The mode sets the for-mint flag given to each MonsterViewType and picks which title
     * setupRecyclerView shows.
     */
    enum class SelectionMode { SELECT_ACTIVE_MONSTER, SELECT_MONSTER_FOR_MINT }

    private fun populateList() {
        // Wraps the caller's listener so that both a pick and a cleared selection close the sheet
        // right after being forwarded.
        val monsterCallback = object : MonsterViewType.MonsterCallback {
            override fun onMonsterSelected(monster: Monster, slot: MiningSlot?) {
                listener?.onMonsterSelected(monster, slot)
                dismissAllowingStateLoss()
            }
            override fun onSelectionCleared() {
                listener?.onSelectionCleared()
                dismissAllowingStateLoss()
            }
        }

        // Example: three monsters give four items, the three monster tiles in sorted order and
        // then the buy tile, which together fill two rows of the grid.
        val items = arrayListOf<ViewType>()
        for (monster in monsters) {
            items += MonsterViewType(monster,
                monsterCallback,
                slotIndex, miningLevel, mode == SelectionMode.SELECT_MONSTER_FOR_MINT,
                slot)
        }
        items += BuyMonsterViewType(monsterCallback)
        adapter.replaceItems(items)
    }

    private fun setupRecyclerView() {
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClick(it) }

        // The snap helper makes a fling settle on one item instead of stopping partway.
        PagerSnapHelper().attachToRecyclerView(list)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = adapter
        // With this off, the list does not hand its scrolls to the enclosing bottom sheet through
        // nested scrolling.
        list.isNestedScrollingEnabled = false
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        list.setHasFixedSize(true)

        populateList()

        when(mode) {
            SelectionMode.SELECT_ACTIVE_MONSTER -> title.text = getString(2132018478)
            SelectionMode.SELECT_MONSTER_FOR_MINT -> title.text = getString(2132018509)
        }
    }

    private fun onCloseClick(view: View) { dismissAllowingStateLoss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083008)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        expandOnShow(dialog)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(2131558459, container, false) }
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // Sorting here, before setupRecyclerView builds the items, makes the grid follow season
        // order; the field now holds the sorted result instead of the list passed to create.
        monsters = Monster.sortBySeason(monsters, context)
        setupRecyclerView()
    }

}
