/*
 * Shows the stats screen for the monster passed in the navigation args. It fills in the name,
 * season, rarity and feeding state itself and hands the stats panel to MonsterStatsView.
 * onCreateView builds the view once, wires the buttons, and gives the monster and itself (as
 * callback) to the view model before binding. The stats view asks for food data through
 * onFoodStatsNeeded, and the view model's answer comes back through onFoodStats. The activity's
 * shared messageStore fragment is also moved into this screen's selector container, and its state
 * field records which mode it is in.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.monster.MonsterStatsView
import app.databinding.MonsterStatsFragmentBinding
import app.nav.util.addPressScaleEffect
import app.nav.util.navigateSafely
import app.navigation.MonsterFragment
import app.navigation.MonsterDirections
import app.navigation.MonsterStatsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.image.DateUtils
import app.image.SeasonStore
import app.viewmodel.MonsterFoodStatsViewModel

class MonsterStatsFragment : BaseDataBindingFragment<MonsterStatsFragmentBinding>(),
    MonsterStatsView.Callback, MonsterFoodStatsViewModel.FoodStatsCallback {

    /**
     * Holds the monster used by every navigation action. Each action checks it and does nothing
     * while it is null.
     */
    private val viewModel: MonsterFoodStatsViewModel by viewModel()

    private val args: MonsterStatsFragmentArgs by navArgs()

    override fun isRefreshable(): Boolean = false

    override fun reloadData() {
    }

    private fun onMonsterInfoClicked(view: View) {
        if (viewModel.monster != null) {
            findNavController().navigateSafely(MonsterDirections.showMonsterDetail(viewModel.monster!!))
        }
    }

    private fun onChangeNameClicked(view: View) {
        if (viewModel.monster != null) {
            findNavController().navigateSafely(
                MonsterDirections.changeName(viewModel.monster!!)
            )
        }
    }

    /**
     * Takes the same path as the stats view's info request, so both open the monster detail
     * screen.
     */
    private fun onDetailsClicked(view: View) {
        onInfoRequested()
    }

    private fun setWidgets() {
        showSelectorFragment()

        vb.monsterInfoBtn.addPressScaleEffect()
        vb.monsterInfoBtn.setOnClickListener { onMonsterInfoClicked(it) }

        vb.changeNameBtn.addPressScaleEffect()
        vb.changeNameBtn.setOnClickListener { onChangeNameClicked(it) }

        vb.detailsButton.setOnClickListener { onDetailsClicked(it) }
    }

    fun showSelectorFragment() {

        // The cast is outside the try, so the host activity must be MainActivityTabBar.
        val messageActivity = activity as MainActivityTabBar

        // The store is already set up for this screen, so removing and re-adding it is skipped.
        if (messageActivity.messageStore.state === MonsterFragment.MonsterMode.MONSTER_STATS) {

            return
        }

        try {
            // The removal runs synchronously so the store is detached before the add below,
            // because adding a fragment that is still added throws.
            if (messageActivity.messageStore.isAdded) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.remove(messageActivity.messageStore).commit()
                requireActivity().supportFragmentManager.executePendingTransactions()
            }

            val fm = requireActivity().supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.setReorderingAllowed(true)

            fragmentTransaction.add(
                R.id.monster_detail_selector_container,
                messageActivity.messageStore
            )
            fragmentTransaction.commit()

            // Set only after the add is committed. If anything above throws, state stays unchanged
            // and the next call tries again.
            messageActivity.messageStore.state = MonsterFragment.MonsterMode.MONSTER_STATS
            val mPosition = viewModel.monster?.id
            Log.e("CONSOLE: INVENTORY:", "show selecter monster ${mPosition}")
            messageActivity.messageStore.showInactiveMonster()

            vb.backgroundImage.setImageResource(
                messageActivity.messageStore.getBackgroundImageId(
                    false
                )
            )
        } catch (ex: Exception) {
            // Any failure is only logged, and the fragment goes on without the selector.
            Log.e("MonsterStatsFragment", "showSelectorFragment failed", ex)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        userVisibleHint = false
        // When the fragment returns from the back stack, the cached view is reused as is, so the
        // widgets and the binding below run only once per cached view.
        if (rootView != null) {
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this@MonsterStatsFragment

        setWidgets()

        // The monster and callback are stored before bindMonster, so anything the stats view
        // triggers during bind finds them set.
        viewModel.monster = args.monster
        viewModel.callback = this

        bindMonster(args.monster)

        return rootView
    }

    fun bindMonster(monster: Monster) {
        vb.nameText.text = monster.name
        // With a season, the text shows the time left until its endTimestamp. The block after the
        // season check can still override this visibility.
        if (monster.season == null) {
            vb.seasonText.visibility = View.GONE
        } else {
            vb.seasonText.visibility = View.VISIBLE
            vb.seasonText.text = DateUtils.formatTimeLeft(monster.season!!.endTimestamp)
        }
        // Rarity is shown only for a monster with no feedingsToNextStage value.
        if (monster.feedingsToNextStage == null) {
            vb.rarityLayout.visibility = View.VISIBLE
            vb.rarityImage.setImageResource(monster.rarityImage)
            vb.rarityText.text = monster.rarityTextual
        } else {
            vb.rarityLayout.visibility = View.GONE
        }
        vb.backgroundImage.setImageResource(monster.backgroundImage)
        // args.selectedPage picks the page the stats view opens on, and this fragment receives its
        // callbacks.
        vb.statsView.bind(monster, args.selectedPage, this)
        // Only a monster of the current season can still be fed
        if (monster.feedingsToNextStage != null && monster.season?.id == SeasonStore.loadSeason(requireContext())?.id) {
            vb.actionText.text = getString(R.string.eat_with_me)
            vb.actionContainer.visibility = View.VISIBLE
            // This shows the season text again even if the null-season branch hid it. For example,
            // when monster.season and the stored season are both null, the ids compare equal.
            vb.seasonText.visibility = View.VISIBLE
            vb.seasonIcon.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.pro_color),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            vb.actionText.text = getString(R.string.archived)
            vb.actionContainer.visibility = View.GONE
            // An archived or unfeedable monster hides the season text whatever the earlier season
            // check decided.
            vb.seasonText.visibility = View.GONE
            vb.seasonIcon.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.trueWhite),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_monster_stats
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFoodStats(stats: MonsterFoodStats) {
        // Passes the view model's food data straight into the stats view.
        vb.statsView.setFoodData(stats)
    }

    override fun onInfoRequested() {
        if (viewModel.monster != null) {
            findNavController().navigateSafely(MonsterDirections.showMonsterDetail(viewModel.monster!!))
        }
    }

    override fun onFoodStatsNeeded() {
        // Loading is started from here, and the result comes back through onFoodStats.
        viewModel.loadFoodStats()
    }
}
