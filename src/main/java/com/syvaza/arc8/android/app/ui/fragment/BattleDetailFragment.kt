/*
 * Shows one battle's details. onCreateView binds the view model, asks it to load the battle whose
 * id comes from the navigation arguments, and observes the result. Each emission fills the
 * binding, rebinds the card and texts, rewires the play and report buttons for that battle, and
 * hides the loading view. Buttons that don't depend on the battle are set up once in setupButtons.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.BattleDetailArgs
import app.navigation.GameDirections
import app.image.AvatarUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.BattleDetailBinding
import app.nav.util.navigateSafely
import com.syvaza.arc8.android.app.extensions.setDefaultStyle
import app.image.DateUtils
import app.ui.dialog.ReportIssueDialog
import app.util.AppUtils
import app.viewmodel.BattleDetailViewModel
import com.syvaza.arc8.android.app.model.battle.Battle
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BattleDetailFragment : BaseBindingFragment<BattleDetailBinding>() {

  private fun onBackClicked(view: View) {
    activity?.onBackPressed()
  }

  private fun onReportClicked(vb: BattleDetailBinding, view: View) {
    // The description expands to two lines on every click, but the uuID is copied only once a
    // battle is bound.
    vb.description.setLines(2)
    vb.battle?.let { AppUtils.copyToClipboard(requireContext(), it.uuID, R.string.copied_uuid) }
  }


  private val viewModel by lazy {
    getViewModel<BattleDetailViewModel>()
  }

  override fun layoutId() = R.layout.battle_detail

  private val navArgs by navArgs<BattleDetailArgs>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    val view = super.onCreateView(inflater, container, savedInstanceState)

    vb.viewModel = viewModel
    vb.lifecycleOwner = this
    // Loading is requested before the observer is attached; LiveData hands the latest value to a
    // new observer, so an early result is not lost.
    viewModel.loadBattle(navArgs.battleId)

    // Bind the battle whenever it is loaded
    observeBattle(vb)

    setupButtons(vb)

    return view
  }

  private fun observeBattle(vb: BattleDetailBinding) = with(viewModel) {
    battle.observe(viewLifecycleOwner, Observer { battle ->
      vb.battle = battle
      bindBattleView(vb, battle)
      // The listeners are replaced on each emission, so their closures always use the newest
      // battle.
      vb.playTheMatchBtn.setOnClickListener {
        // The type "cash" maps to CASH, "token" maps to TOKEN, and any other string maps to
        // PRACTICE. The boolean is true when an opponent exists.
        val destination = GameDirections.openBattle(
          battle, battle.game,
          BattleMode(
            battle.entryFeeTier,
            battle.entryFee,
            battle.prizePool,
            battle.players.opponent != null,
            when (battle.type) {
              "cash" -> BattleMode.Type.CASH
              "token" -> BattleMode.Type.TOKEN
              else -> BattleMode.Type.PRACTICE
            },
            0
          )
        )
        this@BattleDetailFragment.findNavController().navigateSafely(destination)
      }

      vb.reportBtn.setOnClickListener {
        // Filed under OTHERS.
        ReportIssueDialog.newInstance(IssueToReport(IssueToReport.IssueType.OTHERS, battle.id, null, IssueToReport.getPlaceActivitySection(), null),
            this@BattleDetailFragment.viewModel.usersRepo)
            .apply {
              (this@BattleDetailFragment.activity as MainActivityTabBar).showSheet(this)
            }
      }

      vb.loading.visibility = View.GONE
    })
  }

  private fun bindBattleView(vb: BattleDetailBinding, battle: Battle) {
    vb.battleCard.setData(battle)
    AvatarUtils.loadRoundedImage(context, vb.gameImage, battle.game.image, 8)
    vb.gameName.text = battle.game.name
    vb.backBtn.setOnClickListener(this::onBackClicked)
    // The opponent's score is shown only once my own score exists; the !! requires players.me to
    // be non-null here.
    if (battle.players.opponent != null && battle.players.me!!.score != null)
      vb.opponentScore.text = battle.players.opponent!!.getScoreString()
    // For example, a null score on an open battle shows the banner, while any recorded score hides
    // it.
    if (battle.players.me!!.score == null && battle.isActiveOrOpen())
      vb.waitingBanner.visibility = View.VISIBLE
    else
      vb.waitingBanner.visibility = View.GONE
    vb.createdTime.text = DateUtils.formatMonthDayHour(battle.battleCreatedTimestamp)
  }

  private fun setupButtons(vb: BattleDetailBinding) {
    vb.readMoreBtn.setOnClickListener {
      onReportClicked(vb, it)
    }

    setDefaultStyle(vb.reportBtn)
    setDefaultStyle(vb.playTheMatchBtn)
    // The activity is cast to MainActivityTabBar here and for the report sheet, so the fragment
    // must be hosted by that activity.
    AppUtils.setupBlurView(activity as MainActivityTabBar, vb.blurViewTop)
  }

}
