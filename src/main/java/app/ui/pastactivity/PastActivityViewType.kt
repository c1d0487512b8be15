/*
 * Binds one past-activity entry to a reusable row layout and passes row and collect-button taps to
 * an optional callback. bind first sets the click listeners, then hides every optional child and
 * resets the button label, then colours the card by whether the entry is new, and finally picks a
 * branch from the parsed activity type. Each branch sets the title and shows only the children
 * that type uses. Branches that read details cast model.metadata to the class for their type, so
 * the type string and the metadata object must agree or the cast throws ClassCastException. equals
 * and hashCode cover both the entry and the callback, and data() returns the entry.
 */
package app.ui.pastactivity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import adapter.ViewType
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.activity.DrawResultLoseActivityMetadata
import com.syvaza.arc8.android.app.model.activity.DrawResultWinActivityMetadata
import com.syvaza.arc8.android.app.model.activity.LeagueDropActivityMetadata
import com.syvaza.arc8.android.app.model.activity.LeagueFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.TournamentFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivity
import com.syvaza.arc8.android.app.model.activity.UserActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivityMetadata.Type.*
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

/**
 * Holds one UserActivity and a nullable callback for its whole life. When the callback is null,
 * taps still change the button but notify no one.
 */
class PastActivityViewType constructor(
    private val model: UserActivity,

    private val callback: Callback?,
) : ViewType {

    /**
     * Every child is looked up by id on each call instead of being cached. That way the method
     * works on whichever row view it is handed. The layout must contain each id used here, because
     * the lookups are dereferenced without null checks.
     */
    override fun bind(view: View) {
        view.findViewById<CardView>(R.id.rowLayout).attachTouchListener()

        // The clicked card is passed on, but onRowClick reports the bound model rather than
        // anything read from the view.
        view.findViewById<CardView>(R.id.rowLayout).setOnClickListener { onRowClick(it) }

        // The listener captures the whole row so onCollectClick can find the button again by id.
        // It is set even while the button is hidden, so it only fires once a branch below makes
        // the button visible.
        view.findViewById<ButtonView>(R.id.collectButton).setOnClickListener { onCollectClick(view, it) }

        // Rows are reused, so every optional view is hidden and the collect button's label reset
        // here first, and each branch below turns on only what its type needs; dropping this reset
        // lets views from an earlier row leak into this one.
        view.findViewById<ImageView>(R.id.leagueImage).visibility = View.GONE
        view.findViewById<ImageView>(R.id.luckEventImage).visibility = View.GONE
        view.findViewById<ImageView>(R.id.referralImage).visibility = View.GONE
        view.findViewById<ButtonView>(R.id.collectButton).visibility = View.GONE
        view.findViewById<ButtonView>(R.id.collectButton).setButtonText(R.string.collectButton)
        view.findViewById<TextView>(R.id.subtitle).visibility = View.GONE
        view.findViewById<ImageView>(R.id.subtitleArrow).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.subtitleLayout).visibility = View.GONE
        view.findViewById<TextView>(R.id.subtitleGreen).visibility = View.GONE
        view.findViewById<ImageView>(R.id.gameImage).visibility = View.GONE
        view.findViewById<CurrencyView>(R.id.currencyView).visibility = View.GONE
        view.findViewById<View>(R.id.cardBackground).visibility = View.GONE

        // Both branches set a colour so a reused card never keeps the previous entry's background.
        // The choice depends only on isNewActivity, not on the type.
        if (model.isNewActivity()) {
            view.findViewById<CardView>(R.id.rowLayout).setCardBackgroundColor(ContextCompat.getColor(view.context, 2131100562))
        } else {
            view.findViewById<CardView>(R.id.rowLayout).setCardBackgroundColor(ContextCompat.getColor(view.context, 2131099719))
        }

        // Types that parseType maps to none of the cases below fall into the else branch, which
        // clears the title and leaves every optional view hidden.
        val metadata = UserActivityMetadata.parseType(model.type)
        // The local metadata holds the parsed type, and the branches that read details shadow it
        // with their own cast of model.metadata.
        when (metadata) {
            // Rank 1 gets a single fixed string. Any other rank builds prefix, space, number and a
            // localised ordinal suffix, so rank 3 yields the prefix followed by " 3" and the
            // suffix. Collect appears only while unclaimed, and this is the only branch that adds
            // the press-scale effect and shows the subtitle arrow.
            TOURNAMENT_FINISHED -> {
                val metadata = model.metadata as TournamentFinishedActivityMetadata
                view.findViewById<TextView>(R.id.title).text =
                    if (metadata.rank == 1) view.context.getString(2132018543) else view.context.getString(2132018541) + " " + metadata.rank + AppUtils.getLocalizedOrdinalSuffix(view.context, metadata.rank)
                view.findViewById<LinearLayout>(R.id.subtitleLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.subtitleArrow).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).text = metadata.game.name + " " + view.context.getString(2132018522)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                AvatarUtils.helper.loadRoundedImage(view.context, view.findViewById<ImageView>(R.id.gameImage), metadata.game.image, 24)
                if (model.isClaimed.not()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                }
                view.findViewById<CardView>(R.id.rowLayout).addPressScaleEffect()
            }

            // The new league name is both a format argument of the title and the start of the
            // subtitle. The arrow, collect button and currency view stay hidden for this type,
            // whatever the claim state.
            LEAGUE_DROP -> {
                val metadata = model.metadata as LeagueDropActivityMetadata
                view.findViewById<LinearLayout>(R.id.subtitleLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018537, metadata.newLeagueName)
                AvatarUtils.helper.loadAnyImage(view.context, view.findViewById<ImageView>(R.id.gameImage), metadata.newLeagueImage)
                view.findViewById<TextView>(R.id.subtitle).text = metadata.newLeagueName + " " + view.context.getString(2132018100)
            }

            // This branch and the two that follow set the same title and image, read no metadata,
            // and show collect only while the entry is unclaimed.
            REFERRAL_REWARD_FOR_INVITED_USER -> {
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018363)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231914)

                if (model.isClaimed.not()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                }
            }

            SPECIAL_REFERRAL_REWARD -> {
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018363)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231914)

                if (model.isClaimed.not()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                }
            }

            REFERRAL_REWARD_FOR_INVITING_USER -> {
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018363)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231914)

                if (model.isClaimed.not()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                }
            }

            // The rank here goes through AppUtils.formatOrdinal, unlike the tournament branch's
            // manual suffix. The league image takes the place of the game image.
            LEAGUE_FINISHED -> {
                val metadata = model.metadata as LeagueFinishedActivityMetadata
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018541) + " " + AppUtils.formatOrdinal(metadata.rank)
                view.findViewById<LinearLayout>(R.id.subtitleLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).text = metadata.leagueName
                view.findViewById<ImageView>(R.id.leagueImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.GONE
                AvatarUtils.helper.loadAnyImage(view.context, view.findViewById<ImageView>(R.id.leagueImage), metadata.leagueImage)
                // Collect needs both an unclaimed entry and a reward box. Otherwise the reward is
                // shown unless it is free. So an unclaimed entry with rewardBox null and a paid
                // reward shows the currency view, and so does a claimed entry with a box.
                if (model.isClaimed.not() && metadata.rewardBox != null) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                } else {
                    if (!model.reward.isFree()) {
                        view.findViewById<CurrencyView>(R.id.currencyView).bindCurrency(model.reward, false, false)
                        view.findViewById<CurrencyView>(R.id.currencyView).visibility = View.VISIBLE
                    }
                }
            }

            // This branch lays out the league the same way as LEAGUE_FINISHED but never offers
            // collect, and it shows the reward whenever the reward is not free. It is the only
            // branch that uses cardBackground, and only for new entries.
            CRYPTO_LEAGUE_FINISHED -> {
                val metadata = model.metadata as LeagueFinishedActivityMetadata
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018541) + " " + AppUtils.formatOrdinal(metadata.rank)
                if (model.isNewActivity()) {
                    view.findViewById<View>(R.id.cardBackground).visibility = View.VISIBLE
                }
                view.findViewById<LinearLayout>(R.id.subtitleLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitle).text = metadata.leagueName
                view.findViewById<ImageView>(R.id.leagueImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.GONE
                AvatarUtils.helper.loadAnyImage(view.context, view.findViewById<ImageView>(R.id.leagueImage), metadata.leagueImage)
                if (!model.reward.isFree()) {
                    view.findViewById<CurrencyView>(R.id.currencyView).bindCurrency(model.reward, false, false)
                    view.findViewById<CurrencyView>(R.id.currencyView).visibility = View.VISIBLE
                }
            }

            // The draw branches use the green subtitle instead of subtitleLayout. A win offers
            // collect while unclaimed.
            DRAW_RESULT_WIN -> {
                val metadata = model.metadata as DrawResultWinActivityMetadata
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018543)
                view.findViewById<TextView>(R.id.subtitleGreen).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitleGreen).text = metadata.drawEventName
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231827)
                if (model.isClaimed.not()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                }
            }

            // The draw-loss branch shares the win layout and image, but it never shows the collect
            // button or any reward.
            DRAW_RESULT_LOOSE -> {
                val metadata = model.metadata as DrawResultLoseActivityMetadata
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018038)
                view.findViewById<TextView>(R.id.subtitleGreen).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitleGreen).text = metadata.drawEventName
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231827)
            }

            // The button here depends on isNewActivity rather than isClaimed, and it gets its own
            // label. The label reset at the top of bind restores the default text when this row is
            // reused for another type.
            MINING_SLOT_UNLOCKED -> {
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132018112)
                view.findViewById<TextView>(R.id.subtitleGreen).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitleGreen).text = view.context.getString(2132018179)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231838)
                if (model.isNewActivity()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                    view.findViewById<ButtonView>(R.id.collectButton).setButtonText(2132018151)
                }
            }

            // This follows the same pattern as the slot branch, with a different title, subtitle
            // and button label.
            MINING_SESSION_ENDED -> {
                view.findViewById<TextView>(R.id.title).text = view.context.getString(2132017984)
                view.findViewById<TextView>(R.id.subtitleGreen).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.subtitleGreen).text = view.context.getString(2132018160)
                view.findViewById<ImageView>(R.id.gameImage).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.gameImage).setImageResource(2131231838)
                if (model.isNewActivity()) {
                    view.findViewById<ButtonView>(R.id.collectButton).visibility = View.VISIBLE
                    view.findViewById<ButtonView>(R.id.collectButton).setButtonText(2132017279)
                }
            }

            else -> {
                view.findViewById<TextView>(R.id.title).text = ""
            }
        }
    }

    /**
     * Reports the entry this item was built with, so the caller gets the model instead of a view.
     * With a null callback the tap is ignored.
     */
    private fun onRowClick(view: View) {
        callback?.onRowClicked(model)
    }

    /**
     * The button is relabelled and set to its normal state before the callback runs, so the change
     * shows even with no callback. The new label lasts until the row is bound again, because bind
     * resets it to the collect text.
     */
    private fun onCollectClick(view: View, second: View) {
        view.findViewById<ButtonView>(R.id.collectButton).setButtonText(2132017282)
        view.findViewById<ButtonView>(R.id.collectButton).applyState(ButtonView.STATE_NORMAL)
        callback?.onCollectClicked(model)
    }

    /**
     * Both methods receive the bound UserActivity, so an implementer can tell which entry was
     * tapped without reading views.
     */
    interface Callback {
        fun onRowClicked(activity: UserActivity)

        fun onCollectClicked(activity: UserActivity)
    }

    /**
     * Returns a fixed layout id; that layout must define every id that bind looks up.
     */
    override fun getLayoutId(): Int = 2131558733

    /**
     * Returns the same UserActivity instance given to the constructor.
     */
    override fun data(): UserActivity = model

    /**
     * Two items are equal only when both the entries and the callbacks compare equal with ==. Two
     * items for the same entry but different callbacks are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastActivityViewType) return false
        if (model != other.model) return false
        if (callback != other.callback) return false
        return true
    }

    /**
     * Combines the hashes as 31 times the model hash plus the callback hash, with 0 for a null
     * callback, which matches the fields equals compares. For example, a model hash of 5 and no
     * callback gives 155.
     */
    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text from the model's and callback's own toString output.
     */
    override fun toString(): String {
        return "PastActivityViewType(model=$model, callback=$callback)"
    }
}
