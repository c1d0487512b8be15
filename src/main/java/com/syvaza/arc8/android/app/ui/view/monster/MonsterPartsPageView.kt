/*
 * Fills a two-column grid with a monster's parts. Owned parts are sorted by their type index. Each
 * slot type the monster lacks is then added as an empty placeholder entry. setData builds the
 * whole list and replaces the adapter's items at once. The adapter is created lazily but is first
 * read during construction.
 */
package com.syvaza.arc8.android.app.ui.view.monster

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.mining.ui.MonsterPartViewType
import app.nav.util.lazyNone
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterPart
import com.syvaza.arc8.android.app.model.monster.MonsterPart.PartType

class MonsterPartsPageView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val adapterLazy = lazyNone { BindingListAdapter() }
    private val adapter by adapterLazy

    /**
     * Orders parts by MonsterPart.getTypeIndex of their type. A null part throws on the non-null
     * assertion.
     */
    private class PartsComparator : Comparator<MonsterPart> {
        override fun compare(part1: MonsterPart?, part2: MonsterPart?): Int =
            (MonsterPart.getTypeIndex(part1!!.getType())).compareTo(MonsterPart.getTypeIndex(part2!!.getType()))
    }

    init {
        inflate(context, R.layout.view_monster_parts_page, this)
        findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Nested scrolling is off, so the grid scrolls with its parent instead of on its own.
        findViewById<RecyclerView>(R.id.list).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
    }

    fun setData(monster: Monster) {
        // Sorts the monster's own parts list in place, so the caller's list is reordered too.
        monster.parts.sortWith(PartsComparator())
        // Both lists are filled in step: parts holds one entry per owned part, and types records
        // which part types are already owned so placeholders are not duplicated.
        val parts = ArrayList<MonsterPartViewType>()
        val types = ArrayList<PartType>()
        for (part in monster.parts) {
            parts.add(MonsterPartViewType(part, part.getType()))
            types.add(part.getType())
        }
        // The SKIN placeholder is only added below the SKIN type index and the SKIN2 placeholder
        // only above it. At exactly that level, neither is added.
        if (monster.level < MonsterPart.getTypeIndex(PartType.SKIN) && !types.contains(PartType.SKIN)) {
            // A null part marks an empty slot of the given type. Placeholders come after all owned
            // parts, in the fixed order checked below.
            parts.add(MonsterPartViewType(null, PartType.SKIN))
        }
        if (!types.contains(PartType.EYES)) {
            parts.add(MonsterPartViewType(null, PartType.EYES))
        }
        if (!types.contains(PartType.MOUTH)) {
            parts.add(MonsterPartViewType(null, PartType.MOUTH))
        }
        if (!types.contains(PartType.COLOR)) {
            parts.add(MonsterPartViewType(null, PartType.COLOR))
        }
        // A SKIN2 slot appears only when no SKIN or SKIN2 part is owned.
        if (monster.level > MonsterPart.getTypeIndex(PartType.SKIN) && !types.contains(PartType.SKIN) && !types.contains(PartType.SKIN2)) {
            parts.add(MonsterPartViewType(null, PartType.SKIN2))
        }
        if (!types.contains(PartType.CLOTHES)) {
            parts.add(MonsterPartViewType(null, PartType.CLOTHES))
        }
        if (!types.contains(PartType.FACIAL)) {
            parts.add(MonsterPartViewType(null, PartType.FACIAL))
        }
        if (!types.contains(PartType.LEGS)) {
            parts.add(MonsterPartViewType(null, PartType.LEGS))
        }
        if (!types.contains(PartType.PROP)) {
            parts.add(MonsterPartViewType(null, PartType.PROP))
        }

        adapter.replaceItems(parts)
    }

}
