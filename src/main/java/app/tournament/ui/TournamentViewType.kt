/*
 * Binds one tournament card in a RecyclerView from a Tournament model: top margin, reward icon,
 * the user's rank, player count, maximum dynamic prize pool, entry fee, time left and a locked
 * overlay. Each optional section is set to VISIBLE or GONE in both branches, so recycled cards do
 * not keep another tournament's state. Taps pass the bound model to the optional callback, and
 * data returns that same model.
 */
package app.tournament.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.AvatarUtils
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.view.common.PrizePoolView
import com.syvaza.arc8.android.app.ui.view.game.UnlocksMessageView

/**
 * Single tournament row / card type
 */
data class TournamentViewType(
    private val model: Tournament,
    private var callback: TournamentCallback?,
    private val marginTop: Int,
) : ViewType {

    interface TournamentCallback {
        fun onTournamentClick(model: Tournament)
    }

    private var rootView: View? = null

    override fun bind(root: View) {
        rootView = root

        // The cast requires the root to be a direct RecyclerView child. marginTop goes through
        // dpToPx with the view's context before it is stored as topMargin, which layout params
        // hold in pixels.
        val lp = root.layoutParams as RecyclerView.LayoutParams
        lp.topMargin = AppUtils.dpToPx(marginTop, root.context)

        // The same params object is then assigned to the inner card as well.
        root.findViewById<CardView>(R.id.rootLayout).layoutParams = lp

        AvatarUtils.loadAnyImage(
            context = root.context,
            image = root.findViewById<ImageView>(R.id.rewardIcon),
            url = model.rewardIconRes,
        )

        root.findViewById<CardView>(R.id.rootLayout).addPressScaleEffect()
        root.findViewById<CardView>(R.id.rootLayout).setOnClickListener {
            callback?.onTournamentClick(model)
        }

        // The rank is shown as an ordinal only when an authenticated user is present; otherwise
        // the badge is hidden with GONE.
        if (model.authenticatedUser != null) {
            root.findViewById<TextView>(R.id.myPosition).visibility = View.VISIBLE

            root.findViewById<TextView>(R.id.myPosition).text =
                AppUtils.formatOrdinal(model.authenticatedUser!!.rank)
        } else {
            root.findViewById<TextView>(R.id.myPosition).visibility = View.GONE
        }

        root.findViewById<TextView>(R.id.usersCount).text =
            AppUtils.formatShortNumber(model.playerCount)

        // Only tournaments with a dynamic prize pool show its maxPrizePool. All others hide the
        // view.
        if (model.tournamentPrizePool.dynamicPrizePool != null) {
            root.findViewById<PrizePoolView>(R.id.dynamicPrizePoolMaxView).visibility =
                View.VISIBLE

            root.findViewById<PrizePoolView>(R.id.dynamicPrizePoolMaxView).setData(
                model.tournamentPrizePool.dynamicPrizePool!!.maxPrizePool
            )
        } else {
            root.findViewById<PrizePoolView>(R.id.dynamicPrizePoolMaxView).visibility =
                View.GONE
        }

        // A free entry shows the free string in the free_entry color and hides the currency icon.
        // A paid entry shows entryCurrency in the rewards_text color and loads entryIconRes into
        // the visible icon.
        if (model.entryFee.isFree()) {
            root.findViewById<TextView>(R.id.buyIn).text = root.context.getString(R.string.free)

            root.findViewById<TextView>(R.id.buyIn).setTextColor(
                ContextCompat.getColor(root.context, R.color.free_entry)
            )

            root.findViewById<ImageView>(R.id.buyInIcon).visibility = View.GONE
        } else {
            root.findViewById<TextView>(R.id.buyIn).text = model.entryCurrency

            root.findViewById<TextView>(R.id.buyIn).setTextColor(
                ContextCompat.getColor(root.context, R.color.rewards_text)
            )

            root.findViewById<ImageView>(R.id.buyInIcon).visibility = View.VISIBLE

            AvatarUtils.loadAnyImage(
                context = root.context,
                image = root.findViewById<ImageView>(R.id.buyInIcon),
                url = model.entryIconRes,
            )
        }

        root.findViewById<TextView>(R.id.timeToEnd).text =
            DateUtils.formatTimeLeft(model.endTimestamp)

        // When entry is not allowed, the overlay is shown and the image is desaturated. The
        // message is the rarity label followed by the gbots string for rarity-gated entries, and
        // the generic locked text otherwise.
        if (!model.tournamentEntry.entryAllowed) {
            root.findViewById<UnlocksMessageView>(R.id.lockedMesageView).setColor(R.color.rewards_locked)

            root.findViewById<FrameLayout>(R.id.lockedView).visibility = View.VISIBLE

            AppUtils.desaturateImage(root.findViewById(R.id.image))

            if (model.tournamentEntry.isRarityEntry()) {
                root.findViewById<UnlocksMessageView>(R.id.lockedMesageView).setText(
                    "${GBot.getRarityLabel(model.tournamentEntry.gbotRarity)} ${
                        root.context.getString(R.string.text_gbots)
                    }"
                )
            } else {
                root.findViewById<UnlocksMessageView>(R.id.lockedMesageView).setText(
                    root.context.getString(R.string.text_locked)
                )
            }
        } else {
            root.findViewById<FrameLayout>(R.id.lockedView).visibility = View.GONE

            // The image is saturated again here, so a recycled card does not stay grey after a
            // locked tournament.
            AppUtils.saturateImage(root.findViewById(R.id.image))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_active_tournament_row
    }

    override fun data(): Tournament {
        return model
    }

}
