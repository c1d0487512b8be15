/*
 * Renders one monster card in a RecyclerView through the adapter's ViewType contract: getLayoutId
 * names the layout, bind fills an inflated root from the monster plus the energy and selection
 * values passed in, and data returns the monster. bind sets the texts, energy bar, rarity badge
 * and one feeding panel, then sizes the card to half the screen. In minting-selection mode it adds
 * mining overlays and swaps the click handler for active or already-mining monsters, so only idle
 * monsters reach the callback.
 */
package app.mining.ui

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType
import app.image.AvatarUtils
import app.image.DateUtils
import app.image.SeasonStore
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.ui.view.common.EnergyView
import kotlin.math.min

/**
 * As a data class, equality and copy cover all six constructor values, including the callback and
 * energy counts.
 */
data class MonsterViewType(
    private val monster: Monster,
    private var callback: MonsterCallback?,
    private var countOfAllFreeEnergy: Int,
    private var countOfUsedEnergy: Int,
    private val selectingForMinting: Boolean,
    private val selectedMiningSlot: MiningSlot?,
) :
    ViewType {

    interface MonsterCallback {
        fun onMonsterSelected(monster: Monster, miningSlot: MiningSlot?)
        fun onSelectionCleared()
    }

    private var rootView: View? = null

    /**
     * Each branch sets visibility both on and off for the views it touches, because a recycled
     * root may still show the previous item's state.
     */
    override fun bind(root: View) {
        this.rootView = root

        val activeMonster: ImageView = root.findViewById(R.id.activeMonsterBadge)
        if (monster.active) {
            activeMonster.visibility = VISIBLE
        } else {
            activeMonster.visibility = GONE
        }
        root.findViewById<TextView>(R.id.monsterLevel).text = monster.level.toString()
        root.findViewById<TextView>(R.id.name).text = monster.name
        root.findViewById<TextView>(R.id.newTag).visibility =
            if (monster.isNew) VISIBLE else GONE

        // Energy cell width is the screen width minus margins, halved for two columns, minus
        // padding, split across all cells, plus 2 and capped at 20; e.g. 360 dp with 5 free and 1
        // bonus gives (156 − 24) / 6 + 2 = 24, so 20.
        val width = min(
            ((AppUtils.getScreenWidthDp(root.context) - 48) / 2 - 24) /
                    (countOfAllFreeEnergy + monster.energyBonus) + 2, 20
        )
        // Total cells are free energy plus the monster's bonus, and filled cells subtract used
        // energy, so 6 total with 2 used shows 4.
        root.findViewById<EnergyView>(R.id.monsterEnergy)
            .populateEnergy(
                countOfAllFreeEnergy + monster.energyBonus,
                countOfAllFreeEnergy + monster.energyBonus - countOfUsedEnergy,
                width,
                -3
            )

        // The rarity badge appears only when there is no next stage to feed towards.
        if (monster.feedingsToNextStage == null) {
            root.findViewById<ImageView>(R.id.monsterRarityBadge).visibility = VISIBLE
            root.findViewById<ImageView>(R.id.monsterRarityBadge)
                .setImageResource(monster.rarityImage)
        } else {
            root.findViewById<ImageView>(R.id.monsterRarityBadge).visibility = GONE
        }

        // Exactly one feeding panel ends up visible: the countdown panel when feeding is allowed
        // and the monster's season id matches the stored season, the can-eat panel when feeding is
        // allowed otherwise, and the can-not-eat panel when it isn't.
        if (monster.feedingAvailable) {
            val season = SeasonStore.loadSeason(root.context)
            if (season != null
                && monster.season != null
                && season.id == monster.season!!.id
            ) {
                root.findViewById<TextView>(R.id.monsterCanEatLastFewDaysText).text =
                    root.context.getString(2132017972) +
                            ": " +
                            DateUtils.formatTimeLeft(season.endTimestamp)
                root.findViewById<LinearLayout>(R.id.monsterCanEatLastFewDaysLayout).visibility =
                    VISIBLE
                root.findViewById<LinearLayout>(R.id.monsterCanEatLayout).visibility = GONE
                root.findViewById<LinearLayout>(R.id.monsterCanNotEatLayout).visibility = GONE
            } else {
                root.findViewById<LinearLayout>(R.id.monsterCanEatLastFewDaysLayout).visibility =
                    GONE
                root.findViewById<LinearLayout>(R.id.monsterCanEatLayout).visibility = VISIBLE
                root.findViewById<LinearLayout>(R.id.monsterCanNotEatLayout).visibility = GONE
            }
        } else {
            root.findViewById<LinearLayout>(R.id.monsterCanEatLastFewDaysLayout).visibility = GONE
            root.findViewById<LinearLayout>(R.id.monsterCanEatLayout).visibility = GONE
            root.findViewById<LinearLayout>(R.id.monsterCanNotEatLayout).visibility = VISIBLE
        }

        root.findViewById<FrameLayout>(R.id.rootLayout).addPressScaleEffect()
        // This default listener reports the tap; the minting branches below may replace it.
        root.findViewById<FrameLayout>(R.id.rootLayout).setOnClickListener { v -> onRootClick(v) }

        // Card width is half the screen in dp minus 12, e.g. 360 dp gives 168 dp, then converted
        // to pixels; the cast requires the root to carry RecyclerView layout params.
        val params = root.findViewById<FrameLayout>(R.id.rootLayout)
            .layoutParams as RecyclerView.LayoutParams
        val itemWidth = getItemWidth(root.context)
        params.width = AppUtils.dpToPx(itemWidth, root.context)
        root.findViewById<FrameLayout>(R.id.rootLayout).layoutParams = params

        // All minting overlays start hidden so that only the checks below turn them on.
        root.findViewById<LinearLayout>(R.id.activeMonsterLayout).visibility = GONE
        root.findViewById<FrameLayout>(R.id.miningMonsterLayout).visibility = GONE
        root.findViewById<LinearLayout>(R.id.miningInfoLayout).visibility = GONE
        if (selectingForMinting) {
            // Mining info shows only for an idle monster, neither active nor mining, once a slot
            // is chosen; it shows the slot's reward amount and icon and the monster's multiplier,
            // e.g. 2×.
            if (!monster.active && monster.miningSlot == null && selectedMiningSlot != null) {
                root.findViewById<TextView>(R.id.newTag).visibility = GONE
                root.findViewById<LinearLayout>(R.id.miningInfoLayout).visibility = VISIBLE
                root.findViewById<TextView>(R.id.totalMiningAmount).text =
                    selectedMiningSlot.reward.getValue().toString()
                AvatarUtils.helper.loadAnyImage(
                    root.context,
                    root.findViewById<ImageView>(R.id.miningCurrencyImage),
                    selectedMiningSlot.reward.iconRes
                )
                root.findViewById<TextView>(R.id.actualMiningRate).text =
                    monster.miningBonus.toString() + "×"
                AppUtils.setLinearGradientText(
                    root.findViewById<TextView>(R.id.actualMiningRate),
                    2131100545,
                    2131100546,
                    root.context
                )
            }

            if (monster.active) {
                root.findViewById<FrameLayout>(R.id.rootLayout).attachTouchListener()
                // Replacing the listener keeps active monsters from firing the selection callback;
                // if a monster is also mining, the block below sets the final listener.
                root.findViewById<FrameLayout>(R.id.rootLayout).setOnClickListener { v -> onActiveClick(v) }
                root.findViewById<LinearLayout>(R.id.activeMonsterLayout).visibility = VISIBLE

                AppUtils.setLinearGradientText(
                    root.findViewById<TextView>(R.id.activeMonsterText),
                    2131100545,
                    2131100546,
                    root.context
                )
            }

            if (monster.miningSlot != null) {
                root.findViewById<FrameLayout>(R.id.miningMonsterLayout).visibility = VISIBLE
                root.findViewById<FrameLayout>(R.id.rootLayout).attachTouchListener()
                root.findViewById<FrameLayout>(R.id.rootLayout).setOnClickListener { v -> onMiningClick(v) }

                root.findViewById<TextView>(R.id.miningEndTimestamp).text =
                    DateUtils.formatTimeLeft(monster.miningSlot!!.monsterInSlot!!.lockedUntil)

                AppUtils.setLinearGradientText(
                    root.findViewById<TextView>(R.id.miningMonsterText),
                    2131100545,
                    2131100546,
                    root.context
                )
            }
        }
    }

    private fun onRootClick(v: View?) {
        callback?.onMonsterSelected(monster, selectedMiningSlot)
    }

    // Active monsters can't be selected; the click does nothing.
    private fun onActiveClick(v: View?) {
    }

    // Monsters already mining can't be selected; the click does nothing.
    private fun onMiningClick(v: View?) {
    }

    private fun getItemWidth(context: Context): Int {
        return (AppUtils.getScreenWidthDp(context) - 24) / 2
    }

    override fun getLayoutId(): Int {
        return 2131558710
    }

    override fun data(): Monster {
        return monster
    }
}
