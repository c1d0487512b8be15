/*
 * Renders one play screen card from a PromoAction and whichever optional data object matches its
 * type. The owner sets the nullable fields and counters, and the adapter calls bind with the
 * inflated row. bind sizes the card, hides every optional view, then switches on the PromoAction
 * type so that only that type's views are filled in. The bound root is kept so that refresh can
 * rerun bind after the fields change, and so that startRootAnimation can fade the card in. A
 * nested listener keeps the piggy bank shake animation looping until the next bind removes it.
 */
package app.playscreen

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import app.image.DateUtils
import app.items.PromoAction
import app.items.PromoAction.PromoType.*
import app.items.Reward.RewardKind.MULTIPLIER
import app.items.RewardOffer
import com.syvaza.arc8.android.app.model.common.PartnerPromotion
import com.syvaza.arc8.android.app.model.tournament.Tournament
import app.nav.util.addPressScaleEffect
import app.shop.ShopItem
import com.syvaza.arc8.android.app.ui.view.OutlinedTextView
import app.util.AppUtils
import adapter.ViewType
import java.text.DecimalFormat

/**
 * Only playScreenInfo and widthDp take part in the generated equals, hashCode and copy. The
 * mutable fields declared in the body are ignored by them, so two instances with different
 * tournaments or counters compare equal.
 */
data class PlayScreenInfoViewType(val playScreenInfo: PromoAction,
                                  private val widthDp: Int
) : ViewType {
    /**
     * Holds the last bound root so refresh() and startRootAnimation() can reach it; both do
     * nothing before the first bind call.
     */
    private var rootView: View? = null

    /**
     * These are type-specific inputs that the owner sets before bind or refresh. Each is read only
     * by its matching branch, and a null value makes that branch show fallbacks or hide the
     * related views.
     */
    var tournament: Tournament? = null
    var piggyBank: RewardOffer? = null
    var shopItem: ShopItem? = null
    var promotion: PartnerPromotion? = null
    /**
     * counter is shown only for LUCKY_EVENTS, through AppUtils.formatThousands. batteryCount is
     * shown only for BATTERY, where any value above zero also reveals batterySwitcherOn.
     */
    var counter = 0
    var batteryCount = 0


    override fun getLayoutId() = R.layout.layout_play_screen_info_row

    override fun data(): PromoAction = playScreenInfo

    override fun bind(root: View) {
        rootView = root
        // The press effect and the click listener are added again on every bind, including each
        // refresh.
        root.findViewById<View>(R.id.playScreenInfoContent)!!.addPressScaleEffect()

        // The callback receives this view type rather than the PromoAction, so a handler can read
        // the current tournament, shopItem and other fields.
        root.findViewById<FrameLayout>(R.id.playScreenInfoContent)!!.setOnClickListener {
            playScreenInfo.callback.onAction(
                    this
            )
        }

        val cardView = root.findViewById<FrameLayout>(R.id.playScreenInfoContent)!!
        // The cast requires the card view itself to be the RecyclerView item, whose layout params
        // are RecyclerView.LayoutParams. Params from any other parent would throw
        // ClassCastException here.
        val params = cardView.layoutParams as RecyclerView.LayoutParams
        // The width comes in dp from the constructor and is converted for this context, so each
        // card gets a fixed width that does not depend on its content. Reassigning layoutParams
        // makes the view pick up the change.
        val pxWidth = AppUtils.dpToPx(widthDp, root.context)
        params.width = pxWidth
        cardView.layoutParams = params

        // Every optional view is hidden first because bind runs again on refresh(), and each
        // branch below turns on only the views its type needs.
        root.findViewById<View>(R.id.redCountdownTextView).visibility = View.GONE
        root.findViewById<View>(R.id.orangeCountdownTextView).visibility = View.GONE
        root.findViewById<View>(R.id.counterView).visibility = View.GONE
        root.findViewById<View>(R.id.countdownTextView).visibility = View.GONE
        root.findViewById<View>(R.id.redBadge).visibility = View.GONE
        root.findViewById<View>(R.id.tournamentImage).visibility = View.GONE
        root.findViewById<View>(R.id.playScreenInfoBackground).visibility = View.GONE
        root.findViewById<View>(R.id.batterySwitcherOn).visibility = View.GONE
        root.findViewById<View>(R.id.batterySwitcherOff).visibility = View.GONE
        root.findViewById<View>(R.id.shopItemImage).visibility = View.GONE
        root.findViewById<View>(R.id.shopItemDiscountLayout).visibility = View.GONE
        root.findViewById<View>(R.id.multiplierLayout).visibility = View.GONE
        root.findViewById<View>(R.id.positionTextView).visibility = View.GONE
        // The main image is made visible again because the SHOP_ITEM branch hides it in favour of
        // shopItemImage.
        root.findViewById<View>(R.id.playScreenInfoImage).visibility = View.VISIBLE
        // Removing the listener before clearing the animation stops RestartingAnimationListener
        // from starting the piggy bank shake again. Otherwise the shake could restart on a row
        // that is now bound to another type or no longer needs it.
        root.findViewById<ImageView>(R.id.playScreenInfoImage).animation?.setAnimationListener(null)
        root.findViewById<ImageView>(R.id.playScreenInfoImage).clearAnimation()

        // Types not listed fall into the empty else branch. That branch leaves only the main image
        // visible and does not touch the name text, so the row keeps whatever name it showed last.
        when (playScreenInfo.type) {
            PROMOTION -> {
                // tournament icon tinted with the partner's gradient colors
                val tinted = AvatarUtils.applyGradientOverlay(
                    AppUtils.drawableToBitmap(root.context, R.drawable.ic_play_screen_tournament)!!,
                    intArrayOf(
                        Color.parseColor("#" + (promotion?.partner?.color1 ?: "000000")),
                        Color.parseColor("#" + (promotion?.partner?.color2 ?: "000000"))
                    )
                )
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageBitmap(tinted)
                AvatarUtils.loadAnyImage(root.context, root.findViewById<View>(R.id.tournamentImage) as ImageView, promotion?.partner?.image)
                root.findViewById<View>(R.id.tournamentImage).visibility = View.VISIBLE
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = promotion?.name.toString()
                // The let lambda ends in an assignment and so returns Unit, which is never null.
                // The run block therefore runs only when promotion or its endTimestamp is null.
                promotion?.endTimestamp?.let{
                    root.findViewById<View>(R.id.countdownTextView).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.countdownTextView).text =
                        DateUtils.formatTimeLeft(it)
                }?:run {
                    root.findViewById<View>(R.id.countdownTextView).visibility = View.GONE
                }

            }

            TOURNAMENT -> {
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageResource(R.drawable.ic_play_screen_tournament)
                // The tournament's game image is loaded into the secondary tournamentImage slot,
                // while the main image keeps the fixed tournament icon.
                AvatarUtils.loadRoundedImage(root.context, root.findViewById<View>(R.id.tournamentImage) as ImageView, tournament?.game?.image, 16)
                root.findViewById<View>(R.id.tournamentImage).visibility = View.VISIBLE
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = root.context.getString(R.string.azm_tournaments)

                tournament?.endTimestamp?.let{
                    root.findViewById<View>(R.id.countdownTextView).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.countdownTextView).text =
                        DateUtils.formatTimeLeft(it)
                }?:run{
                    root.findViewById<View>(R.id.countdownTextView).visibility = View.GONE
                }
                // The rank is shown as an ordinal through AppUtils.formatOrdinal only when the
                // tournament has an authenticated user with a rank. Otherwise the position label
                // stays hidden.
                tournament?.authenticatedUser?.rank?.let { position ->
                    root.findViewById<View>(R.id.positionTextView).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.positionTextView).text =
                        AppUtils.formatOrdinal(position)
                }?:run {
                    root.findViewById<View>(R.id.positionTextView).visibility = View.GONE
                }
            }
            LUCKY_EVENTS -> {
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageResource(R.drawable.ic_play_screen_lucky_event)
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = root.context.getString(R.string.azm_lucky_event)
                root.findViewById<View>(R.id.counterView).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.counterImage).setImageResource(R.drawable.ic_play_screen_prizes_24)
                root.findViewById<TextView>(R.id.counterTextView).setTextColor(ContextCompat.getColor(root.context, R.color.azc_yellow))
                root.findViewById<TextView>(R.id.counterTextView).text = AppUtils.formatThousands(counter)
            }
            INVITE_FRIENDS -> {
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageResource(R.drawable.ic_play_screen_invite_friends)
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = root.context.getString(R.string.azm_invite_friends)
            }
            PIGGY_BANK -> {
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageResource(R.drawable.ic_play_screen_piggy_bank)
                root.findViewById<View>(R.id.playScreenInfoBackground).visibility = View.VISIBLE

                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = root.context.getString(R.string.azm_piggybank_piggybank)
                // The red badge, the shake loop and the red countdown all require a non-empty
                // virtualTokens list. The countdown text comes from piggyBank.title passed to
                // DateUtils.formatTimeLeft.
                if (piggyBank?.virtualTokens?.isNotEmpty() == true) {
                    root.findViewById<ImageView>(R.id.redBadge).visibility = View.VISIBLE
                    //animate piggy bank and do it again after 5 secs

                    val shake = AnimationUtils.loadAnimation(root.context, R.anim.shake)
                    // startOffset delays each run by 5000 ms. Because the listener restarts the
                    // same Animation object when it ends, the shake repeats with that pause before
                    // every run until bind clears it.
                    shake.startOffset = 5000
                    shake.setAnimationListener(RestartingAnimationListener(root, shake))
                    root.findViewById<ImageView>(R.id.playScreenInfoImage)?.startAnimation(shake)

                    piggyBank?.title?.let {
                        root.findViewById<View>(R.id.redCountdownTextView).visibility = View.VISIBLE
                        root.findViewById<TextView>(R.id.redCountdownTextView).text =
                            DateUtils.formatTimeLeft(it)
                    }
                }
                // A discount takes precedence over a multiplier. With a discount of 20, the badge
                // is replaced by the discount layout showing 20%, and the multiplier check is
                // skipped. A missing provider or discount counts as 0, and either case hides the
                // red badge set above.
                if ((piggyBank?.provider?.discount?:0) > 0) {
                    root.findViewById<View>(R.id.redBadge).visibility = View.GONE
                    root.findViewById<View>(R.id.shopItemDiscountLayout).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.discountText).text = "${piggyBank?.provider?.discount}%"
                } else if(piggyBank?.reward?.getRewardKind() == MULTIPLIER){
                    root.findViewById<View>(R.id.redBadge).visibility = View.GONE
                    root.findViewById<View>(R.id.multiplierLayout).visibility = View.VISIBLE
                    // The pattern keeps at most one fraction digit and drops a zero fraction, so a
                    // multiplier of 2.0 shows as 2 and 1.5 stays 1.5.
                    val df = DecimalFormat("0.#")
                    root.findViewById<TextView>(R.id.multiplierText).text = df.format((piggyBank?.reward?.multiplier))
                }
            }
            BATTERY ->  {
                root.findViewById<ImageView>(R.id.playScreenInfoImage)
                    .setImageResource(R.drawable.ic_play_screen_battery)
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = root.context.getString(R.string.azm_battery_star_switch)
                if(batteryCount > 0){
                    root.findViewById<View>(R.id.batterySwitcherOn).visibility = View.VISIBLE
                }

                root.findViewById<ImageView>(R.id.tournamentImage).visibility = View.VISIBLE
                root.findViewById<View>(R.id.counterView).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.counterImage).setImageResource(R.drawable.ic_power)
                root.findViewById<TextView>(R.id.counterTextView).setTextColor(ContextCompat.getColor(root.context, R.color.azc_white))
                // Unlike the lucky events counter, the battery count is shown as a plain integer
                // without thousands formatting.
                root.findViewById<TextView>(R.id.counterTextView).text =  batteryCount.toString()
            }

            SHOP_ITEM -> {
                // Shop items swap the main icon for shopItemImage, loaded from the item's image,
                // and they also show the background panel.
                root.findViewById<ImageView>(R.id.playScreenInfoImage).visibility = View.GONE
                root.findViewById<ImageView>(R.id.shopItemImage).visibility = View.VISIBLE
                AvatarUtils.loadAnyImage(root.context, root.findViewById<View>(R.id.shopItemImage) as ImageView, shopItem?.image)
                // The discount layout appears only for a discount above zero; for example, 15
                // shows 15%. The orange countdown also needs a non-empty discountUntilTimestamp.
                // TextUtils.isEmpty treats null as empty, so the non-null assertions below are
                // only reached with a value.
                if ((shopItem?.discount ?: 0) > 0) {
                    root.findViewById<View>(R.id.shopItemDiscountLayout).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.discountText).text = "${shopItem?.discount}%"
                    if (!TextUtils.isEmpty(shopItem?.discountUntilTimestamp)) {
                        root.findViewById<View>(R.id.orangeCountdownTextView).visibility = View.VISIBLE
                        root.findViewById<TextView>(R.id.orangeCountdownTextView).text =
                            DateUtils.formatTimeLeft(shopItem!!.discountUntilTimestamp!!)
                    }
                }
                root.findViewById<ImageView>(R.id.playScreenInfoBackground).visibility = View.VISIBLE
                root.findViewById<OutlinedTextView>(R.id.playScreenInfoName).text = shopItem?.name
            }
            else -> {}
        }
    }

    /**
     * Each call loads a new fade_in_sudden animation and runs it on the whole row rather than on a
     * single child view.
     */
    fun startRootAnimation(){
        rootView?.let {
            it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.fade_in_sudden))
        }
    }

    /**
     * Callers update the public fields and then call this to redraw the same row. Because bind
     * resets all optional views first, views from the previous state do not linger.
     */
    fun refresh(){
        rootView?.let {
            bind(it)
        }
    }

    /**
     * Keeps the bound root and the animation to restart. The image is looked up again at each end,
     * and nothing is restarted if that view is missing.
     */
    private class RestartingAnimationListener(
        var view: View, var shake: Animation
    ) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * Restarting here, together with the startOffset, forms the repeat loop. The loop stops
         * only when bind detaches this listener before clearing the animation.
         */
        override fun onAnimationEnd(animation: Animation) {
            view.findViewById<ImageView>(R.id.playScreenInfoImage)?.startAnimation(shake)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }


    /**
     * Only delegates to the ViewType default. rootView is not cleared, so refresh and
     * startRootAnimation still act on the last bound root afterwards.
     */
    override fun release() {
        super.release()
    }
}
