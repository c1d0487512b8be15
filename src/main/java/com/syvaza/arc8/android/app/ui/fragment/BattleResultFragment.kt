/*
 * Shows the outcome of one battle and drives what follows it: claiming or doubling a win reward
 * through an ad, saving a lost streak by ad or by currency, playing again, or leaving.
 * onCreateView builds the view once, hands the navigation argument to the view model, registers
 * the observer and lets bindBattleResult set up the labels and buttons for the result status.
 * Button taps lead either to the host activity's offer controller, whose onComplete callback
 * carries out the step stored in rewardAction, or to viewModel.saveStreak, whose boolean result
 * arrives through liveData. Both successful save paths end in playSaveStreakAnimation, and each
 * way out goes through navigateBackIfNeeded. Many handlers cast the host activity to
 * MainActivityTabBar, so the fragment needs that activity.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.battle.BattleResult
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.databinding.BattleResultFragmentBinding
import app.dialog.CoinsDialog
import app.dialog.GemsDialog
import app.dialog.GmeeCountDialog
import app.dialog.StreakDialog
import app.dialog.StreakCountDialog
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.nav.util.fadeIn
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import app.navigation.BattleResultFragmentArgs
import app.navigation.GameDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bumptech.glide.load.DataSource
import app.image.AdHandler
import app.image.AppPrefs
import app.image.BackHandler
import app.viewmodel.BattleResultViewModel

/**
 * The overridden onComplete, onStreakLost, onStreakSaved and navigateBackIfNeeded come from the
 * interfaces listed here.
 */
class BattleResultFragment :
    BaseDataBindingFragment<BattleResultFragmentBinding>(),
    BackHandler, AdHandler.AdCallback, StreakDialog.Listener {

    /**
     * Set while a streak save is in progress, so repeated taps in onStreakSaved start nothing new.
     * It is cleared in playSaveStreakAnimation and when a save request fails.
     */
    private var adPending = false
    /**
     * Set to true only in onComplete on the DOUBLE path, then passed to showBattleReward by
     * onRewardClick; nothing in this class resets it.
     */
    private var rewardDoubled = false
    /**
     * Chooses what onComplete does after an ad. It starts as DOUBLE, and onStreakSaved switches it
     * to SAVE_STREAK before it requests a streak ad; nothing here sets it back.
     */
    private var rewardAction: RewardAction = RewardAction.DOUBLE

    /**
     * Carries battleResultModel and selectedGameContext, which are read in onCreateView and
     * bindBattleResult.
     */
    private val navArgs: BattleResultFragmentArgs by navArgs()

    private val viewModel: BattleResultViewModel by viewModel()

    /**
     * Never reassigned in this class, so showPb depends only on the piggy-bank reward and
     * onRewardClick always passes false as !firstResult.
     */
    private var firstResult = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only while rootView is null; once it is set, later calls return the same view
        // without binding, observing or sending the result to the view model again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState)
            vb.setViewModel(viewModel)
            vb.setFragment(this)
            // bindBattleResult reads viewModel.battleResultModel throughout, so the navigation
            // result is handed to the view model before it runs.
            viewModel.setBattleResultAndRefresh(navArgs.battleResultModel)
            observeViewModel()
            bindBattleResult()
            // Written as true on every first creation of the view, whatever the battle status.
            viewModel.prefsProvider.putBoolean(AppPrefs.keyShowSeasonProgressTutorial, true)
        }
        return rootView
    }

    private fun observeViewModel() {
        super.initObserver(viewModel)
        // true means the streak save succeeded and the success animation plays. false clears
        // adPending, logs a message and leaves the buttons as they are.
        viewModel.liveData.observe(this) {
            if (it) {
                playSaveStreakAnimation()
            } else {
                adPending = false
                logFragmentMessage(getString(R.string.common_camera_capture_error))
            }
        }
    }

    private fun onBackButtonClick(view: View) {
        navigateBackIfNeeded()
    }

    private fun onLeaveClick(view: View) {
        navigateBackIfNeeded()
    }

    /**
     * Sets the subtitle, reward area and both buttons for the status, fills both player views,
     * gives rewardView its data when a reward exists, and on a win with a closed streak schedules
     * the streak popup. vb.button first gets onCloseClick; only the LOSS branch with a streak save
     * replaces it, while DRAW keeps it visible with that listener.
     */
    private fun bindBattleResult() {
        viewModel.selectedGameContext = navArgs.selectedGameContext

        vb.button.setOnClickListener(::onCloseClick)

        when (viewModel.battleResultModel.battleResult.getStatus()) {
            BattleResult.BattleResultStatus.WIN -> {
                // win
                vb.subtitle.text = getString(R.string.battle_result_title_four)
                vb.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                vb.rewardView.visibility = View.VISIBLE
                vb.title.visibility = View.GONE
                vb.button.visibility = View.GONE
                vb.button2.setButtonText(R.string.battle_home_play_again)
                // On a win, button2 carries the play-again label but runs onRewardClick, which
                // needs a reward to exist.
                vb.button2.setOnClickListener(::onRewardClick)
            }
            BattleResult.BattleResultStatus.LOSS -> {
                // loss
                vb.subtitle.text = getString(R.string.battle_result_title_nine)
                vb.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                vb.rewardView.visibility = View.GONE
                vb.title.visibility = View.GONE

                val streakSave = viewModel.battleResultModel.battleResult.me.streakSave
                // A loss with a streak save offer shows both buttons: vb.button pays for the save
                // through onStreakSaved, and button2 goes through saveStreak, which opens
                // StreakDialog.
                if (streakSave != null) {
                    vb.button.visibility = View.VISIBLE
                    vb.button2.visibility = View.VISIBLE
                    vb.button.setButtonText(R.string.battle_home_save)
                    // Only the AD branch below calls applyState again. For CURRENCY, or any other
                    // price type, the loading state set here stays in place.
                    vb.button.applyState(ButtonView.STATE_LOADING)
                    when (streakSave.type) {
                        StreakSave.PriceType.CURRENCY -> {
                            vb.button.setCurrency(streakSave.price)
                        }
                        StreakSave.PriceType.AD -> {
                            vb.button.setIcon(R.drawable.ic_video_icon_32dp_white)
                            val offerController = (activity as MainActivityTabBar).offerController
                            // Switches to STATE_NORMAL when the offer controller is null or not
                            // enabled. With an enabled controller the button stays in the loading
                            // state.
                            if (!(offerController != null && offerController.isEnabled())) {
                                vb.button.applyState(ButtonView.STATE_NORMAL)
                            }
                        }
                        else -> {}
                    }
                    vb.button.setOnClickListener(::onSaveStreakClick)
                    vb.button2.applyType(ButtonView.TYPE_WARNING)
                    vb.button2.setButtonText(R.string.battle_result_losing_streak_initiate)
                    vb.button2.setIcon(R.drawable.ic_video_icon_32dp_warn)
                    vb.button2.setOnClickListener(::onSaveStreakRetry)
                    vb.streakRewardView.visibility = View.VISIBLE
                    vb.streakRewardView.setData(streakSave)
                } else {
                    vb.button2.visibility = View.VISIBLE
                    vb.button2.setButtonText(R.string.common_dismiss)
                    vb.button2.setOnClickListener(::onDismissClick)
                }
            }
            BattleResult.BattleResultStatus.WAITING -> {
                // waiting
                vb.subtitle.text = getString(R.string.battle_result_title_six)
                vb.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                vb.rewardView.visibility = View.GONE
                vb.title.visibility = View.GONE
                vb.button.visibility = View.GONE
                vb.button2.setButtonText(R.string.common_dismiss)
                vb.button2.setOnClickListener(::onDismissClick)
            }
            BattleResult.BattleResultStatus.DRAW -> {
                // draw
                vb.subtitle.text = getString(R.string.battle_result_title_draw)
                vb.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                vb.rewardView.visibility = View.GONE
                vb.title.visibility = View.VISIBLE
                vb.button.visibility = View.VISIBLE
                vb.button2.setButtonText(R.string.playAgainBtn)
                vb.button2.setOnClickListener(::onPlayAgainClick)
            }
            else -> {
                // no state
            }
        }

        // The second argument is true for me only on WIN and, below, for the opponent only on
        // LOSS, so on DRAW or WAITING both get false. The third argument is true here and false
        // for the opponent.
        vb.playerView.setData(
            viewModel.battleResultModel.battleResult.me,
            viewModel.battleResultModel.battleResult.getStatus() == BattleResult.BattleResultStatus.WIN,
            true,
            true,
        )

        vb.playerView2.setData(
            viewModel.battleResultModel.battleResult.opponent,
            viewModel.battleResultModel.battleResult.getStatus() == BattleResult.BattleResultStatus.LOSS,
            false,
            true
        )

        // The regular reward takes precedence and the piggy-bank reward is used only when it is
        // null. With neither, rewardView gets no data and onClaimRewardClick cannot be reached.
        val battleReward = viewModel.battleResultModel.battleResult.me.reward
            ?: viewModel.battleResultModel.battleResult.me.piggyBankReward
        if (battleReward != null) {
            val streak = viewModel.battleResultModel.battleResult.me.streak
            // False whenever a piggy-bank reward exists, including the case where it is the reward
            // being shown.
            val showPb = firstResult &&
                viewModel.battleResultModel.battleResult.me.piggyBankReward == null
            val offerController = (activity as MainActivityTabBar).offerController
            val canShowAd: Boolean = offerController != null && offerController.isEnabled()
            // The callback receives the tapped view and claims the same reward that was bound
            // here.
            vb.rewardView.setData(battleReward, streak, showPb, canShowAd) {
                onClaimRewardClick(battleReward, it)
            }
        }
        // Only a win whose streak is closed shows StreakCountDialog, posted 750 ms later on the
        // Looper of the thread running this code. showStreakPopup checks activity when it runs,
        // because the fragment may be detached by then.
        if (viewModel.battleResultModel.battleResult.getStatus() == BattleResult.BattleResultStatus.WIN) {
            if (viewModel.battleResultModel.battleResult.me.streak != null &&
                viewModel.battleResultModel.battleResult.me.streak!!.closed
            ) {
                val handler = Handler()
                val r: Runnable = Runnable { showStreakPopup() }
                handler.postDelayed(r, 750)
            }
        }
    }

    private fun onCloseClick(view: View) {
        navigateBackIfNeeded()
    }

    private fun onRewardClick(view: View) {
        val battleReward = viewModel.battleResultModel.battleResult.me.reward
            ?: viewModel.battleResultModel.battleResult.me.piggyBankReward
        val mainActivity = activity as MainActivityTabBar
        // The !! relies on this handler being set only in the WIN branch. As firstResult never
        // changes, the third argument is always false.
        mainActivity.showBattleReward(battleReward!!, rewardDoubled, !firstResult)
    }

    private fun onSaveStreakClick(view: View) {
        onStreakSaved()
    }

    private fun onSaveStreakRetry(view: View) {
        saveStreak()
    }

    private fun onDismissClick(view: View) {
        navigateBackIfNeeded()
    }

    private fun onPlayAgainClick(view: View) {
        findNavController().navigateSafely(
            GameDirections.actionOpenGameStart(viewModel.selectedGameContext),
        )
    }

    /**
     * Asks for a double-reward ad tied to this game and the reward's activityId; with a null offer
     * controller nothing happens. The result comes back through onComplete, which doubles the
     * reward unless an earlier streak request has set rewardAction to SAVE_STREAK.
     */
    private fun onClaimRewardClick(battleReward: BattleReward, view: View) {
        val mainActivity = activity as MainActivityTabBar
        mainActivity.offerController?.requestAd(
            AdHandler.AdAction.BattleResultAction,
            AdHandler.AdAction.DoubleRewardAction,
            viewModel.battleResultModel.battle.game.id,
            battleReward.activityId,
            this
        )
    }

    override fun onComplete() {
        // On DOUBLE the reward is marked doubled and rewardView is updated. On SAVE_STREAK the
        // success animation plays, and that animation also clears adPending.
        when (rewardAction) {
            RewardAction.DOUBLE -> {
                rewardDoubled = true
                vb.rewardView.rewardDoubled()
            }
            RewardAction.SAVE_STREAK -> {
                playSaveStreakAnimation()
            }
        }
    }

    /**
     * Hides the save and retry buttons, shows the lost-streak state, and puts up button3 and
     * divider instead. Both lead out through navigateBackIfNeeded.
     */
    override fun onStreakLost() {
        vb.button.visibility = View.GONE
        vb.button2.visibility = View.GONE
        vb.streakRewardView.loseStreak()
        vb.button3.visibility = View.VISIBLE
        vb.divider.visibility = View.VISIBLE
        vb.button3.setOnClickListener {
            onBackButtonClick(it)
        }
        vb.divider.setOnClickListener {
            onLeaveClick(it)
        }
    }

    /**
     * Reached from the save button and from StreakDialog as its listener, and does nothing while
     * adPending is set. An AD save requests a streak ad and waits for onComplete. A priced save
     * calls viewModel.saveStreak when the stored assets cover the price, and its result comes back
     * through liveData. Otherwise it opens the dialog for coins, gems or the gmee token, or calls
     * claimCurrency for any other token type.
     */
    override fun onStreakSaved() {
        if (!adPending) {
            val streakSave = viewModel.battleResultModel.battleResult.me.streakSave
            if (streakSave?.type == StreakSave.PriceType.AD) {
                adPending = true
                rewardAction = RewardAction.SAVE_STREAK
                (activity as MainActivityTabBar).offerController?.requestAd(
                    AdHandler.AdAction.BattleResultAction,
                    AdHandler.AdAction.StreakAction,
                    viewModel.battleResultModel.battle.game.id,
                    null,
                    this
                )
            } else {
                val price = viewModel.battleResultModel.battleResult.me.streakSave?.price
                if (price != null) {
                    // When assets have not loaded, this check fails, and the COIN, GEM and GMEE
                    // branches below also show nothing, so the tap has no visible effect.
                    if (viewModel.usersRepo.assetsLiveData.value != null &&
                        price.haveEnough(viewModel.usersRepo.assetsLiveData.value!!)
                    ) {
                        // Set before the request so that further taps are ignored until liveData
                        // reports success or failure, both of which clear it.
                        adPending = true
                        viewModel.saveStreak()
                    } else {
                        // not enough balance: offer a way to get the missing currency
                        when (price.virtualTokenType) {
                            Token.TokenType.COIN -> if (viewModel.usersRepo.assetsLiveData.value != null) (activity as MainActivityTabBar).showDialog(
                                CoinsDialog.create(
                                    viewModel.usersRepo.assetsLiveData.value!!.coins,
                                    false
                                )
                            )
                            Token.TokenType.GEM -> if (viewModel.usersRepo.assetsLiveData.value != null) (activity as MainActivityTabBar).showDialog(
                                GemsDialog.create(
                                    viewModel.usersRepo.assetsLiveData.value!!.gems,
                                    false,
                                    null,
                                    false
                                )
                            )
                            Token.TokenType.GMEE -> if (viewModel.usersRepo.assetsLiveData.value != null) (activity as MainActivityTabBar).showDialog(
                                GmeeCountDialog.newInstance(
                                    viewModel.usersRepo.assetsLiveData.value!!.getToken(
                                        Token.getGmeeTicker()
                                    )
                                )
                            )
                            else -> (activity as MainActivityTabBar).claimCurrency(price)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used as button2's handler on a loss: it opens StreakDialog with this fragment as its
     * listener, or leaves when no streak save exists.
     */
    fun saveStreak() {
        val streakSave = viewModel.battleResultModel.battleResult.me.streakSave
        if (streakSave != null) {
            (activity as MainActivityTabBar).showDialog(StreakDialog.create(streakSave, this))
        } else {
            navigateBackIfNeeded()
        }
    }

    override fun layoutId() = R.layout.fragment_battle_result

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses 6 as the win count when the streak is null.
     */
    private fun showStreakPopup() {
        if (activity != null) {
            (activity as MainActivityTabBar).showDialog(
                StreakCountDialog.create(
                    viewModel.battleResultModel.battleResult.me.streak?.wins ?: 6
                )
            )
        }
    }

    enum class RewardAction() {
        DOUBLE, SAVE_STREAK
    }

    /**
     * Reached from a true liveData value and from onComplete on SAVE_STREAK. It clears adPending
     * first, then switches the screen to the saved state and plays the confetti.
     */
    fun playSaveStreakAnimation() {
        adPending = false
        vb.image2.fadeIn(0, 500)
        // Grows streakRewardView from 1x to 1.5x on both axes around a pivot at half its width and
        // a tenth of its height, so it spreads mostly downward. fillAfter keeps the 1.5x size once
        // the 500 ms run ends.
        val scaleAnimation = ScaleAnimation(
            1f, 1.5f, 1f, 1.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.1f
        )
        scaleAnimation.duration = 500
        scaleAnimation.fillAfter = true
        vb.streakRewardView.startAnimation(scaleAnimation)
        vb.subtitle.text = getString(R.string.battle_result_success_streak)
        vb.container.visibility = View.INVISIBLE
        vb.button.visibility = View.GONE
        vb.button2.visibility = View.GONE
        vb.button3.visibility = View.VISIBLE
        vb.divider.visibility = View.VISIBLE
        // These listeners replace any that onStreakLost set. Both new handlers also navigate back.
        vb.button3.setOnClickListener {
            onMenuClick(it)
        }
        vb.divider.setOnClickListener {
            onQuitClick(it)
        }
        vb.image3.visibility = View.VISIBLE
        Glide.with(requireContext())
            .load(R.drawable.gif_confetti_2)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide and the target, as it would be
                    // without this listener.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // play the animated confetti only once
                    if (resource is GifDrawable) {
                        resource.setLoopCount(1)
                    }
                    // Returning false lets Glide still hand the drawable to
                    // DrawableImageViewTarget, which shows it in vb.image3.
                    return false
                }
            })
            .into(DrawableImageViewTarget(vb.image3))
    }

    private fun onMenuClick(view: View) {
        navigateBackIfNeeded()
    }

    private fun onQuitClick(view: View) {
        navigateBackIfNeeded()
    }

    /**
     * Every way out of this screen ends here. The activity check skips the back press when the
     * fragment is no longer attached.
     */
    override fun navigateBackIfNeeded() {
        if (activity != null) {
            activity?.onBackPressed()
        }
    }
}
