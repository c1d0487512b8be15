/*
 * Shows a monster's evolution in steps: it starts on the old monster's stats, animates an evolving
 * phase, may reveal a newly added part, and ends on the new monster's stats. The navigation args
 * supply the old and new monster, the energy counts and the food stats. The activity's shared
 * messageStore fragment is placed into this screen's container and receives this fragment as its
 * HideListener. The evolutionState field picks which containers updateStateViews shows, and
 * delayed Handler callbacks move the flow forward. The close button first advances from the part
 * reveal to the new stats, and later leaves the screen.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.model.monster.MonsterPart
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.image.AppPrefs
import app.image.AvatarUtils
import app.image.BackHandler
import app.databinding.MonsterEvolutionBinding
import app.dialog.MonsterRarityDialog
import app.nav.util.fadeIn
import app.nav.util.fadeOut
import app.nav.util.fadeOutInvisible
import app.nav.util.navigateSafely
import interpolator.BounceInterpolator
import app.navigation.MonsterEvolutionFragmentArgs
import app.navigation.MonsterEvolutionFragmentDirections
import app.navigation.MonsterFragment
import app.navigation.MonsterFragment.HideListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.ProviderHolder

/**
 * Implements HideListener so that messageStore can report through onHide when its monster view is
 * hidden, which moves the screen out of the evolving phase.
 */
class MonsterEvolutionFragment : BaseDataBindingFragment<MonsterEvolutionBinding>(), HideListener {
    /**
     * The states run OLD, then EVOLVING, then EVOLVING2 only when findAddedPart returns a part,
     * then NEW.
     */
    enum class EvolutionState {
        OLD,
        EVOLVING,
        EVOLVING2,
        NEW
    }

    private lateinit var oldMonster: Monster
    private lateinit var newMonster: Monster
    /**
     * Filled from the oldEnergy and newEnergy args; showNewStats shows their difference, and only
     * when it is positive.
     */
    private var oldCount = 0
    private var newCount = 0
    private lateinit var foodStats: MonsterFoodStats

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.fragment_monster_evolution
    }

    private val viewModel: ProviderHolder by viewModel()
    private val args: MonsterEvolutionFragmentArgs by navArgs()

    /**
     * Makes startEvolution run once, so repeated taps on the evolve button do not restart the
     * animation or post another dialog.
     */
    private var evolutionStarted = false
    private var evolutionState: EvolutionState = EvolutionState.OLD

    /**
     * Runs from a delayed callback, so it checks isAdded first and does nothing if the fragment
     * has been removed in the meantime.
     */
    private fun refreshStateAfterDelay(self: MonsterEvolutionFragment) {
        if (self.isAdded) {
            evolutionState =
                if (Monster.findAddedPart(oldMonster, newMonster) != null) EvolutionState.EVOLVING2 else EvolutionState.NEW
            updateStateViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setWidgets runs before populateViews, so messageStore is attached to the container
        // before any views are filled.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.handler = viewModel
        vb.fragment = this
        setWidgets()

        evolutionState = EvolutionState.OLD
        populateViews()

        // Must come after populateViews, because newMonster is a lateinit that is first assigned
        // there.
        viewModel.logEventProvider.logLevel(newMonster.level)
        return rootView
    }

    /**
     * Sets EVOLVING first, which starts the progress animation, then hands the new monster to
     * messageStore and registers this fragment to receive its onHide.
     */
    private fun startEvolution() {
        if (!evolutionStarted) {
            evolutionState = EvolutionState.EVOLVING
            updateStateViews()
            evolutionStarted = true

            val newMonster = args.newMonster
            (activity as MainActivityTabBar).messageStore.setListener(this)
            (activity as MainActivityTabBar).messageStore.showMonster(newMonster)

            // One second after the start, openEvolvedMonster may show the rarity dialog; the
            // evolving animation keeps running behind it.
            val self = this
            Handler().postDelayed({
                openEvolvedMonster(self, newMonster)
            }, 1000)
        }
    }

    /**
     * Shows the rarity dialog only when feedingsToNextStage is null, the same test that NEW uses
     * to show the maximum evolution label.
     */
    private fun openEvolvedMonster(self: MonsterEvolutionFragment, newMonster: Monster) {
        if (self.isAdded && newMonster.feedingsToNextStage == null) {
            val dialog = MonsterRarityDialog.newInstance(newMonster)
            (self.activity as MainActivityTabBar).showDialog(dialog)
        }
    }

    /**
     * Copies every arg into the fields before anything reads them; the old monster's values fill
     * the stat labels and bars, and the added part, if any, is loaded ahead of time into the
     * hidden part layout.
     */
    private fun populateViews() {
        oldMonster = args.oldMonster
        newMonster = args.newMonster
        oldCount = args.oldEnergy
        newCount = args.newEnergy
        foodStats = args.foodStats

        vb.avatarImage.setImageResource(oldMonster.backgroundImage)

        val self = this
        vb.evolveButton.setOnClickListener { onEvolveClicked(self, it) }

        vb.name.text = oldMonster.name
        AppUtils.setLinearGradientText(
            vb.name,
            R.color.gold_primary,
            R.color.gold_secondary,
            requireContext()
        )

        vb.happinessValue.text = getString(R.string.activate_monster, oldMonster.name)
        // The label gets the total of all four food counts; for example 2 common, 1 uncommon, 0
        // rare and 0 legendary give 3.
        vb.evolutionLabel.text =
            getString(R.string.feed_evolution, foodStats.common + foodStats.uncommon + foodStats.rare + foodStats.legendary)

        vb.duringDevelXText.text = getString(R.string.monster_default_plus_level, oldMonster.level)
        AppUtils.setLinearGradientText(
            vb.duringDevelXText,
            R.color.gold_primary,
            R.color.gold_secondary,
            requireContext()
        )

        // For OLD this passes foodStats to foodCharts, so it must run after foodStats is assigned
        // above.
        updateStateViews()

        // New part

        val part = Monster.findAddedPart(oldMonster, newMonster)
        // With no added part these views keep their layout values, and refreshStateAfterDelay
        // later skips EVOLVING2 and goes straight to NEW.
        if (part != null) {
            AvatarUtils.loadAnyImage(context, vb.newPartImage, part.getImage(part.getType()))
            vb.newPartImage.setBackgroundResource(part.getRarityBackgroundColor())
            vb.closeIcon.setImageResource(part.getRarityIconWithShadow())
            vb.subtitleLabel.text = part.getRarityText()
            vb.subtitleLabel.setTextColor(ContextCompat.getColor(requireContext(), part.getRarityColor()))
            vb.closeLabel.text = getString(MonsterPart.getTypeNameRes(part.getType()))
            vb.titleLabel.text = part.name
        }

        vb.levelLabel.text = "${oldMonster.level}"
        vb.priceLabel.text = "${AppUtils.stripTrailingZeros(oldMonster.leagueBonus.toString())}x"
        vb.intellectValue.text = "${AppUtils.stripTrailingZeros(oldMonster.miningBonus.toString())}x"
        vb.strengthValue.text = oldCount.toString()

        // Each bar shows a value as a percentage of its maximum; a ratio of 0.75 gives 75, and the
        // toInt call truncates any fraction.
        vb.intellectBar.progress =
            (oldMonster.step / oldMonster.maxStep * 100).toInt()
        vb.healthBar.progress =
            (oldMonster.energyBonus / oldMonster.maxEnergyBonus * 100).toInt()
        vb.strengthBar.progress =
            (oldMonster.leagueBonus.toFloat() / oldMonster.maxLeagueBonus.toFloat() * 100).toInt()
        vb.energyBar.progress =
            (oldMonster.miningBonus.toFloat() / oldMonster.maxMiningBonus.toFloat() * 100).toInt()
    }

    private fun onEvolveClicked(self: MonsterEvolutionFragment, it: View) {
        self.startEvolution()
    }

    /**
     * Sets which of the stats, actions and evolution containers is visible for the current state
     * and starts that state's animations; each call also repeats those animations and delayed
     * posts.
     */
    private fun updateStateViews() {
        when (evolutionState) {
            EvolutionState.OLD -> {
                vb.statsContainer.visibility = View.VISIBLE
                vb.actionsContainer.visibility = View.GONE
                vb.evolutionContainer.visibility = View.GONE
                vb.foodCharts.setData(foodStats, 107)
                vb.footerLabel.text = getString(R.string.progress_of_evolutions)
            }
            EvolutionState.EVOLVING -> {
                vb.statsContainer.visibility = View.GONE
                vb.actionsContainer.visibility = View.GONE
                vb.evolutionContainer.visibility = View.VISIBLE

                // Fills the evolution bar from 0 to 100 over five seconds, fast at first and slow
                // near the end.
                val anim = ObjectAnimator.ofInt(vb.evolutionBar, "progress", 0, 100)
                anim.duration = 5000
                anim.interpolator = DecelerateInterpolator(2.0F)
                anim.start()

                vb.footerLabel.text = getString(R.string.evolving)
            }
            EvolutionState.EVOLVING2 -> {
                vb.footerLabel.text = getString(R.string.evolution_info)

                vb.closeBtn.fadeIn(300)
                vb.name.fadeOut(300)

                val self = this
                // In this state, a tap on close moves to NEW; showNewStats replaces this listener
                // later.
                vb.closeBtn.setOnClickListener { onCloseClicked(self, it) }

                vb.statsContainer.visibility = View.GONE
                vb.actionsContainer.visibility = View.VISIBLE
                vb.evolutionContainer.visibility = View.GONE

                vb.bottomContainer.visibility = View.VISIBLE
                vb.evolvedInfo.visibility = View.GONE

                vb.sunBeams.visibility = View.VISIBLE
                vb.sunBeams.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.sun_beam_anim
                    )
                )

                vb.newPartLayout.visibility = View.VISIBLE
                val sunAnim = AnimationUtils.loadAnimation(context, R.anim.anim_scale_up_and_bounce)
                sunAnim.interpolator = BounceInterpolator(.2, 15.0)
                vb.newPartLayout.startAnimation(sunAnim)
            }
            EvolutionState.NEW -> {
                vb.statsContainer.visibility = View.GONE
                vb.actionsContainer.visibility = View.VISIBLE
                vb.evolutionContainer.visibility = View.GONE
                if (newMonster.feedingsToNextStage != null) {
                    vb.footerLabel.text = getString(R.string.feedings_to_level, newMonster.level)
                } else {
                    vb.footerLabel.text = getString(R.string.maximum_evolution)
                }

                // Hides the part reveal and shows the evolved info; bottomContainer is hidden as
                // well.
                vb.newPartLayout.fadeOut(300)
                vb.name.fadeIn(300)
                vb.evolvedInfo.fadeIn(300)

                vb.bottomContainer.visibility = View.GONE

                val self = this
                // The close button fades back in after 325 ms, and the new stats appear after 2
                // seconds, once the fades have finished.
                Handler().postDelayed({
                    showCloseButton(self)
                }, 325)

                Handler().postDelayed({
                    showNewStats(self)
                }, 2000)
            }
        }
    }

    private fun onCloseClicked(self: MonsterEvolutionFragment, it: View) {
        // Fades close out while the NEW state fades it back in 325 ms later.
        self.vb.closeBtn.fadeOutInvisible(300)
        self.evolutionState = EvolutionState.NEW
        self.updateStateViews()
    }

    private fun showCloseButton(self: MonsterEvolutionFragment) {
        self.vb.closeBtn.fadeIn(300)
    }

    /**
     * Shows the gains from old to new, but only where they are positive, and then shows the new
     * monster's absolute values.
     */
    private fun showNewStats(self: MonsterEvolutionFragment) {
        self.vb.xpLabel.visibility = View.VISIBLE

        // For example, oldCount 100 and newCount 120 show "+20 ".
        if (self.newCount - self.oldCount > 0) {
            self.vb.agilityValue.visibility = View.VISIBLE
            self.vb.agilityValue.text = "+${self.newCount - self.oldCount} "
        }

        if (self.newMonster.leagueBonus - self.oldMonster.leagueBonus > 0.0) {
            self.vb.bonusLabel.visibility = View.VISIBLE
            // For example, a league bonus going from 1.5 to 1.75 shows "+0.25x".
            self.vb.bonusLabel.text = String.format(
                "+%.2fx",
                self.newMonster.leagueBonus - self.oldMonster.leagueBonus
            )
        }

        if (self.newMonster.miningBonus - self.oldMonster.miningBonus > 0.0) {
            self.vb.vitalityValue.visibility = View.VISIBLE
            self.vb.vitalityValue.text = String.format(
                "+%.2fx",
                self.newMonster.miningBonus - self.oldMonster.miningBonus
            )
        }

        self.vb.levelLabel.text = "${self.newMonster.level}"
        self.vb.priceLabel.text = "${self.newMonster.leagueBonus}x"
        self.vb.intellectValue.text = "${self.newMonster.miningBonus}x"
        self.vb.strengthValue.text = self.newCount.toString()

        // From now on, close leaves the screen instead of advancing the state.
        self.vb.closeBtn.setOnClickListener {
            onBackClicked(
                self,
                it
            )
        }

        // The two-argument setProgress with animation exists only from API 24, so on older devices
        // these bars are not updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            self.vb.vitalityBar.setProgress(
                (self.newMonster.step / self.newMonster.maxStep * 100).toInt(),
                true
            )
            self.vb.hungerBar.setProgress(
                ((self.newMonster.energyBonus / self.oldMonster.maxEnergyBonus) * 100).toInt(),
                true
            )
            self.vb.agilityBar.setProgress(
                (self.newMonster.leagueBonus.toFloat() / self.oldMonster.maxLeagueBonus.toFloat() * 100).toInt(),
                true
            )
            self.vb.happinessBar.setProgress(
                (self.newMonster.miningBonus.toFloat() / self.oldMonster.maxMiningBonus.toFloat() * 100).toInt(),
                true
            )
        }
    }

    /**
     * Removes the back handler set in setWidgets before leaving, so the activity no longer holds
     * it.
     */
    private fun onBackClicked(self: MonsterEvolutionFragment, it: View) {
        (self.activity as MainActivityTabBar).setBackHandler(null)

        val prefsProvider = self.viewModel.prefsProvider
        // A pending evolution tutorial takes priority: its flag is cleared and the inventory tab
        // opens with the tutorial. Otherwise, a single monster at level 4 opens the new-monster
        // screen, and in every other case the activity handles back.
        if (prefsProvider.getBoolean(AppPrefs.keyShowEvolutionTutorial, false)) {
            prefsProvider.putBoolean(AppPrefs.keyShowEvolutionTutorial, false)
            (self.activity as MainActivityTabBar).showInventoryTabWithTutorial()
        } else if (self.args.monstersCount == 1 && self.newMonster.level == 4) {
            val dir = MonsterEvolutionFragmentDirections.showNewMonster(self.newMonster.id)
            self.findNavController().navigateSafely(dir)
        } else {
            self.activity?.onBackPressed()
        }
    }

    private fun attachEvolutionTab() {
        // Returns early if messageStore is already in EVOLUTION mode, so its mode is not changed
        // and it is not added again.
        if ((activity as MainActivityTabBar).messageStore.state == MonsterFragment.MonsterMode.EVOLUTION) return

        // A fragment cannot be added while it is still attached, so it is removed first;
        // executePendingTransactions makes the removal finish before the add below.
        if ((activity as MainActivityTabBar).messageStore.isAdded) {
            requireActivity().supportFragmentManager.beginTransaction()
                .remove((activity as MainActivityTabBar).messageStore).commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)
        fragmentTransaction.add(vb.fragmentContainer.id, (activity as MainActivityTabBar).messageStore)
        fragmentTransaction.commit()
        (activity as MainActivityTabBar).messageStore.state = MonsterFragment.MonsterMode.EVOLUTION
        (activity as MainActivityTabBar).messageStore.showInactiveMonster()
    }

    /**
     * Attaches messageStore, then registers a BackHandler whose navigateBackIfNeeded has an empty
     * body; onBackClicked sets the handler back to null before leaving.
     */
    private fun setWidgets() {
        attachEvolutionTab()

        (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
            override fun navigateBackIfNeeded() {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Waits 2.5 seconds after messageStore hides before leaving the evolving phase, so the
     * progress bar animation can run further first.
     */
    override fun onHide() {
        val self = this
        Handler().postDelayed({
            refreshStateAfterDelay(self)
        }, 2500)
    }
}
