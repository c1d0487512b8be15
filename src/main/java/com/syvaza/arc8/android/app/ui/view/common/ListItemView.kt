/*
 * Renders one leaderboard row from a ListItemData, which the companion builds from either a
 * tournament ranking or a top earner. setData first shows or hides the lps, score and position
 * texts based on null and sign. It then binds the reward and avatar, picks the highlight
 * background and sets a click handler that passes the row's user id to the tab bar found by
 * findTabBar. Overrides for the ANONYMOUS and WAITING states run last, so they replace the
 * defaults. Child views are found by id once and cached for later calls.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.leaderboard.TopEarner
import app.nav.util.findTabBar
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking

class ListItemView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    companion object {

        /**
         * A ranking row carries a score and reward but no badge and no lps.
         */
        fun fromRanking(
            highlighted: Boolean,
            ranking: TournamentRanking
        ): ListItemData {
            return ListItemData(
                highlighted,
                ranking.user.photo,
                ranking.user.nickname,
                null,
                ranking.rank,
                ranking.reward,
                ranking.score,
                null,
                ranking.user.id,
            )
        }

        /**
         * A top earner row has no score and no lps; its reward is a currency holding at most the
         * one virtual token.
         */
        fun fromTopEarner(
            highlighted: Boolean,
            topEarner: TopEarner
        ): ListItemData {
            // A fresh empty currency is built on each call; when virtualToken is null, the reward
            // keeps no tokens.
            val currency = Currency.empty()
            if (topEarner.virtualToken != null) {
                currency.virtualTokens!!.add(topEarner.virtualToken!!)
            }
            return ListItemData(
                highlighted,
                topEarner.user.photo,
                topEarner.user.nickname,
                null,
                topEarner.rank,
                currency,
                null,
                null,
                topEarner.user.id,
            )
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_leadership_item, this, true)
    }

    fun setData(listItemData: ListItemData) {
        // A null or negative lps hides the text; for example, 1234 is shown through
        // formatThousands.
        if (listItemData.lps != null && listItemData.lps >= 0) {
            getChildView<TextView>(R.id.lps)!!.text = AppUtils.formatThousands(listItemData.lps)
            getChildView<TextView>(R.id.lps)!!.visibility = View.VISIBLE
        } else {
            getChildView<TextView>(R.id.lps)!!.visibility = View.GONE
        }
        // A null score hides the text, while a negative score is shown as "?".
        if (listItemData.score != null) {
            if (listItemData.score >= 0) {
                getChildView<TextView>(R.id.score)!!.text =
                    AppUtils.formatThousands(listItemData.score)
            } else {
                getChildView<TextView>(R.id.score)!!.text = "?"
            }
            getChildView<TextView>(R.id.score)!!.visibility = View.VISIBLE
        } else {
            getChildView<TextView>(R.id.score)!!.visibility = View.GONE
        }
        if (listItemData.rank != null) {
            // Rank 3 becomes "3." and any negative rank becomes "-".
            if (listItemData.rank >= 0) {
                getChildView<TextView>(R.id.position)!!.text = "${listItemData.rank}."
            } else {
                getChildView<TextView>(R.id.position)!!.text = "-"
            }
            getChildView<TextView>(R.id.position)!!.visibility = View.VISIBLE
        } else {
            getChildView<TextView>(R.id.position)!!.visibility = View.GONE
        }
        // bindCurrency runs even for a null reward; the view is hidden only when a reward exists
        // and isFree is true, so a null reward leaves it visible.
        getChildView<CurrencyView>(R.id.rewardView)!!
            .bindCurrency(listItemData.reward, false, false)
        getChildView<CurrencyView>(R.id.rewardView)!!.visibility =
            if (listItemData.reward != null && listItemData.reward.isFree()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        getChildView<AvatarView>(R.id.avatarView)!!.bind(
            listItemData.photo,
            listItemData.badge,
            listItemData.userId
        )
        getChildView<TextView>(R.id.nickname)!!.text = listItemData.nickname
        getChildView<LinearLayout>(R.id.highlightLayout)!!.setBackgroundResource(
            if (listItemData.highlighted) R.drawable.background_leadership_highlight
            else R.drawable.background_leadership_default
        )
        // The listener is replaced on each call and captures this call's userId, so a recycled row
        // opens the newest user.
        this.setOnClickListener {
            this.findTabBar()?.onUserIdChanged(listItemData.userId)
        }

        if (listItemData.state == ListItemData.ItemState.ANONYMOUS) {
            getChildView<CurrencyView>(R.id.rewardView)!!.visibility = View.GONE
            getChildView<TextView>(R.id.nickname)!!.text =
                context.getString(R.string.tournament_finished)
            getChildView<TextView>(R.id.nickname)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.syvaza_grey_4
                )
            )
            // Forced visible here even when score is null, because the anonymous label replaces
            // the score.
            getChildView<TextView>(R.id.score)!!.visibility = View.VISIBLE
            getChildView<TextView>(R.id.score)!!.text = context.getString(R.string.ranking_anonymous)
            getChildView<TextView>(R.id.score)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.syvaza_grey_3
                )
            )
            getChildView<TextView>(R.id.position)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.syvaza_grey_4
                )
            )
        }

        // Every state other than WAITING hides waitingNickname, which clears it when a row is
        // reused.
        if (listItemData.state == ListItemData.ItemState.WAITING) {
            getChildView<CurrencyView>(R.id.rewardView)!!.visibility = View.GONE
            getChildView<View>(R.id.waitingNickname)!!.visibility = View.VISIBLE
            getChildView<TextView>(R.id.score)!!.text = context.getString(R.string.super_hero_name)
            getChildView<TextView>(R.id.score)!!.visibility = View.VISIBLE
            getChildView<TextView>(R.id.score)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.syvaza_grey_4
                )
            )
            getChildView<TextView>(R.id.position)!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.syvaza_grey_4
                )
            )
        } else {
            getChildView<View>(R.id.waitingNickname)!!.visibility = View.GONE
        }
    }

    /**
     * Same id cache as the other views here, but public, so callers share the cached lookups.
     */
    fun <T : View?> getChildView(id: Int): T? {
        var child = viewCache[id]
        if (child == null) {
            child = findViewById(id)
            if (child != null) {
                viewCache[id] = child
            }
        }
        return child as T
    }

    /**
     * A plain class rather than a data class, so two instances compare by identity.
     */
    class ListItemData(
        val highlighted: Boolean,
        val photo: String?,
        val nickname: String,
        val badge: String?,
        val rank: Int?,
        val reward: Currency?,
        val score: Int?,
        val lps: Int?,
        val userId: Int
    ) {

        val state = ItemState.DEFAULT

        enum class ItemState {
            DEFAULT,
            ANONYMOUS,
            WAITING,
        }
    }
}
