/*
 * Shows a reward offer in an animated dialog and lets the user claim it, either through a purchase
 * handed to the caller or through an ad requested from the activity's offer controller. create
 * stores the offer and callback before the view exists, and onViewCreated then runs setWidgets,
 * which reads them to set every view, button and the reward grid. setWidgets fills rewardTokens
 * through buildRewardTokens. When the ad finishes, onComplete reads those entries' screen
 * positions, scales the amounts for a multiplier reward, hands everything to the activity's reward
 * view, notifies the callback and closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.image.AdHandler
import app.image.AvatarUtils
import app.image.DateUtils
import app.items.Reward
import app.items.RewardOffer
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.playscreen.PiggyBankRewardViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import java.text.DecimalFormat
import java.text.Format
import kotlin.math.min

class PiggyBankDialog : AnimatedDialogFragment(), AdHandler.AdCallback {

    /**
     * Built on first read through the adapter getter below, so the same adapter instance is reused
     * each time the reward list is bound again.
     */
    private val adapterLazy = lazyNone { BindingListAdapter() }

    /**
     * The background frame is what the animated base class receives as its content view.
     */
    override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogBackground)

    private var piggyBank: RewardOffer? = null
    private var callback: Callback? = null

    interface Callback {
        fun onPurchaseClick()
        fun onClaimed()
    }

    /**
     * Both setters run before the fragment is shown, because setWidgets reads piggyBank and
     * callback as soon as the view is created.
     */
    companion object {
        fun create(
            piggyBank: RewardOffer,
            callback: Callback
        ): PiggyBankDialog {
            val dialog = PiggyBankDialog()
            dialog.setPiggyBank(piggyBank)
            dialog.setCallback(callback)
            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.piggy_bank_dialog
    /**
     * Replaced on every buildRewardTokens call and read by onComplete, so it holds only what the
     * latest list binding produced, and it stays empty if the list was never bound.
     */
    private var rewardTokens = ArrayList<PiggyBankRewardViewType>()

    /**
     * Produces the grid items with the bonus entry first (box or multiplier, added only when that
     * value is non-null), followed by one entry per virtual token in their current order. For
     * example, a BOX reward with three tokens gives four items.
     */
    private fun buildRewardTokens(virtualTokens: ArrayList<VirtualToken>): List<PiggyBankRewardViewType> {
        rewardTokens = ArrayList()
        when (piggyBank?.reward?.getRewardKind()) {
            Reward.RewardKind.BOX -> {
                val piggyToken = PiggyBankRewardViewType(VirtualToken.createSyvazaToken(0))
                piggyToken.setRewardType(Reward.RewardKind.BOX)
                piggyToken.setBox(piggyBank?.reward?.box)
                piggyBank?.reward?.box?.let {
                    rewardTokens.add(piggyToken)
                }
            }
            Reward.RewardKind.MULTIPLIER -> {
                val piggyToken = PiggyBankRewardViewType(VirtualToken.createSyvazaToken(0))
                piggyToken.setRewardType(Reward.RewardKind.MULTIPLIER)
                piggyToken.setMultiplier(piggyBank?.reward?.multiplier)
                piggyBank?.reward?.multiplier?.let {
                    rewardTokens.add(piggyToken)
                }
            }
            else -> {}
        }
        virtualTokens.forEach {
            val rewardToken = PiggyBankRewardViewType(it)
            rewardTokens.add(rewardToken)
        }
        return rewardTokens
    }

    /**
     * Rebuilds the whole dialog from piggyBank and may run again via updateItems, so it first
     * hides every optional section and each branch below shows only what applies.
     */
    private fun setWidgets() {
        requireView().findViewById<LinearLayout>(R.id.multiplierLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.bonusRewardTextLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.multiplierTextLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.piggyBankBonusText).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.discountLayout).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.fullPriceLayout).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.rewardBoxBonusImage).visibility = View.GONE

        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {
            dismissWithAnimation()
        }
        requireView().findViewById<FrameLayout>(R.id.dialogView2).setOnClickListener {
        }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {
        }
        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn)
        closeBtn.addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            dismissWithAnimation()
        }

        // Picks the bonus section by reward kind. Any other kind, or a null offer or reward,
        // leaves all bonus views hidden.
        when (piggyBank?.reward?.getRewardKind()) {
            Reward.RewardKind.MULTIPLIER -> {
                requireView().findViewById<LinearLayout>(R.id.multiplierLayout).visibility = View.VISIBLE
                // "0.#" prints at most one decimal, so a multiplier of 2.0 shows as "2" and 2.5
                // shows as "2.5".
                val df: Format = DecimalFormat("0.#")
                requireView().findViewById<TextView>(R.id.multiplierText).text = df.format(piggyBank?.reward?.multiplier)
                requireView().findViewById<TextView>(R.id.multiplierText2).text = df.format(piggyBank?.reward?.multiplier)
                requireView().findViewById<TextView>(R.id.multiplierTextText).text = getString(
                    R.string.piggy_bank_multiplier,
                    when (piggyBank?.reward?.multiplier) {
                        2.0 -> getString(R.string.piggy_bank_twice)
                        3.0 -> getString(R.string.piggy_bank_triple)
                        else -> getString(R.string.piggy_bank_times)
                    }
                )
                requireView().findViewById<LinearLayout>(R.id.multiplierTextLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.piggyBankBonusText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.piggyBankBonusText).text = getString(
                    R.string.piggy_bank_chest_boost, when (piggyBank?.reward?.multiplier) {
                        2.0 -> getString(R.string.double_big)
                        3.0 -> getString(R.string.triple_big)
                        else -> getString(R.string.multiply_big)
                    }
                )
            }
            Reward.RewardKind.BOX -> {
                requireView().findViewById<LinearLayout>(R.id.bonusRewardTextLayout).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.rewardBoxBonusImage).visibility = View.VISIBLE
                AvatarUtils.helper.loadAnyImage(context, requireView().findViewById(R.id.bonusRewardImage), piggyBank?.reward?.box?.closedImage)
                AvatarUtils.helper.loadAnyImage(context, requireView().findViewById(R.id.rewardBoxBonusImage), piggyBank?.reward?.box?.closedImage)
                requireView().findViewById<TextView>(R.id.piggyBankBonusText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.piggyBankBonusText).text = getString(R.string.bonus_reward_box)
            }
            else -> {}
        }

        // Purchase offers forward the click to the caller, while every other open kind requests an
        // ad, with this dialog as the ad callback.
        when (piggyBank?.getOpenKind()) {
            RewardOffer.OpenType.IAP -> {
                if(piggyBank?.provider?.purchase == null) {
                    requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)
                }
                requireView().findViewById<ButtonView>(R.id.collectBtn).setIcon(0)
                // Shows the store's formatted price, or the not-available text when no purchase
                // details have loaded yet.
                requireView().findViewById<ButtonView>(R.id.collectBtn).setText(
                    piggyBank?.provider?.purchase?.oneTimePurchaseOfferDetails?.formattedPrice
                        ?: getString(R.string.text_not_available)
                )
                requireView().findViewById<ButtonView>(R.id.collectBtn).setOnClickListener {
                    callback?.onPurchaseClick()
                }
                // A missing discount counts as 0, so the discount badge and the struck full price
                // appear only for a positive percentage.
                if ((piggyBank?.provider?.discount ?: 0) > 0) {
                    requireView().findViewById<LinearLayout>(R.id.discountLayout).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.fullPriceLayout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.discountText).text = "${piggyBank?.provider?.discount}%"
                    // price before the discount, in micros
                    val multiplier = 100f / (100-piggyBank?.provider?.discount!!)
                    val fullPrice = multiplier * (piggyBank?.provider?.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0)
                    // Integer division by 1,000,000 drops the fraction. For example, 3,990,000
                    // micros at 20% becomes 4,987,500, which is shown as "USD 4" when the currency
                    // code is USD.
                    requireView().findViewById<TextView>(R.id.fullPriceText).text = "${piggyBank?.provider?.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""} ${fullPrice.toLong()/1000000}"

                }
            }
            else -> {
                // When the controller reports it is not enabled, a loading hint appears under the
                // button. The amount check near the end can still change or hide this text.
                if ((activity as MainActivityTabBar).offerController?.isEnabled() == false) {
                    requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)

                    requireView().findViewById<TextView>(R.id.collectBtnInfo).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.collectBtnInfo).text = requireContext().getString(R.string.lottie_loading)
                }
                // The request passes this dialog as the AdHandler.AdCallback, so a completed ad
                // leads to onComplete below.
                requireView().findViewById<ButtonView>(R.id.collectBtn).setOnClickListener {
                    (activity as MainActivityTabBar).offerController?.requestAd(
                        AdHandler.AdEvent.piggyBankPlace,
                        AdHandler.AdEvent.piggyTicketsAction, null, null, this
                    )
                }
            }
        }

        requireView().findViewById<ButtonView>(R.id.collectBtn).addPressScaleEffect()
        // A null offer and an offer with no virtual tokens both end with the list hidden and the
        // description shown instead.
        piggyBank?.let { reward ->
            if (reward.virtualTokens.isNotEmpty()) {
                requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)
                requireView().findViewById<TextView>(R.id.piggyBankDescription).visibility = View.GONE
                reward.title?.let {
                    requireView().findViewById<TextView>(R.id.expiresTimestamp).text = getString(R.string.piggy_bank_expires) + " " + DateUtils.formatTimeLeft(it)
                    requireView().findViewById<TextView>(R.id.expiresTimestamp).visibility = View.VISIBLE
                } ?: run {
                    requireView().findViewById<TextView>(R.id.expiresTimestamp).visibility = View.GONE
                }
                if (reward.virtualTokens.isNotEmpty()) {
                    // tokens without a rarity are given 100 before sorting
                    reward.virtualTokens.sortBy {
                        if (it.currency.rarity == null) it.currency.rarity = 100
                        it.currency.rarity!!
                    }
                    requireView().findViewById<RecyclerView>(R.id.rewardsList).visibility = View.VISIBLE
                    // The column count includes the bonus slot. Three tokens plus a box give 4
                    // columns, and six tokens plus a multiplier give 7, capped at 4, so the grid
                    // has two rows.
                    var size = reward.virtualTokens.size
                    when (piggyBank?.reward?.getRewardKind()) {
                        Reward.RewardKind.MULTIPLIER -> {
                            size++
                        }
                        Reward.RewardKind.BOX -> {
                            size++
                        }
                        else -> {

                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.rewardsList).layoutManager = GridLayoutManager(context, min(4, size))
                    requireView().findViewById<RecyclerView>(R.id.rewardsList).adapter = adapter
                    adapter.replaceItems(buildRewardTokens(reward.virtualTokens))
                }
            } else {
                requireView().findViewById<TextView>(R.id.expiresTimestamp).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rewardsList).visibility = View.GONE
                requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)
                requireView().findViewById<TextView>(R.id.piggyBankDescription).visibility = View.VISIBLE

            }
        } ?: run {
            requireView().findViewById<TextView>(R.id.expiresTimestamp).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rewardsList).visibility = View.GONE
            requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)
            requireView().findViewById<TextView>(R.id.piggyBankDescription).visibility = View.VISIBLE
        }

        // Amounts below 10 always show the info line. Zero shows a time-based message, any other
        // amount below 10 shows the count, and 10 or more hides the line, including any loading
        // hint set above.
        if (piggyBank?.let { it.amount < 10 } == true) {
            requireView().findViewById<TextView>(R.id.collectBtnInfo).visibility = View.VISIBLE
            if (piggyBank?.amount == 0) {
                requireView().findViewById<ButtonView>(R.id.collectBtn).applyState(ButtonView.STATE_NORMAL)
                requireView().findViewById<TextView>(R.id.collectBtnInfo).text = requireContext().getString(
                    R.string.piggy_bank_next_form_ad,
                    DateUtils.formatTimeLeft(piggyBank?.key ?: "")
                )
            } else {
                requireView().findViewById<TextView>(R.id.collectBtnInfo).text = requireContext().getString(R.string.piggy_bank_count_form_ad,
                    piggyBank?.amount)
            }
        } else {
            requireView().findViewById<TextView>(R.id.collectBtnInfo).visibility = View.GONE
        }


    }

    /**
     * Screen positions are collected in rewardTokens order, bonus entry first, so they match the
     * grid items built by buildRewardTokens.
     */
    override fun onComplete() {
        val commands = arrayListOf<IntArray>()
        rewardTokens.forEach {
            commands.add(it.getLocationOnScreen())
        }

        // The multiplier is applied to the offer's own tokens in place. For example, 1,500,000
        // micro-tokens at 2.0 become 3,000,000, and a null multiplier falls back to 1.0.
        if(piggyBank?.reward?.getRewardKind() == Reward.RewardKind.MULTIPLIER) {
            piggyBank!!.virtualTokens.forEach {
                it.amountMicroTokens = it.amountMicroTokens.toDouble().times(piggyBank?.reward?.multiplier ?: 1.0).toLong()
            }
        }
        // Without an attached activity the reward view is skipped, but the callback is still
        // notified and the dialog still closes.
        if (activity != null) {
            (activity as MainActivityTabBar).claimRewardBoxView.showRewards(piggyBank!!.virtualTokens, commands, piggyBank?.reward)
        }

        callback?.onClaimed()
        // Allowing state loss lets the dialog close even when the ad result arrives after the
        // activity has saved its state.
        dismissAllowingStateLoss()
    }


    private val adapter: BindingListAdapter
        get() {
            return adapterLazy.value
        }



    /**
     * setWidgets needs the inflated view, because every lookup goes through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Stored only, and read later when the purchase button is clicked or the reward is claimed.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Redraws the offer once the shop's items (and their prices) have been updated. */
    fun updateItems() = setWidgets()

    /**
     * Only stores the offer. The views change only when setWidgets runs, on view creation or
     * through updateItems, and both throw through requireView if there is no view yet.
     */
    fun setPiggyBank(piggyBank: RewardOffer) {
        this.piggyBank = piggyBank
    }
}
