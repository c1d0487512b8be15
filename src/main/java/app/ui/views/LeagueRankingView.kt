/*
 * Shows one league standing: the rank as an ordinal, the score with thousands grouping, the
 * nickname, the avatar, an optional reward box and mining bonus, a falling-player marker and a
 * highlight for the user's own row. The factory builds a view from code and binds it straight
 * away. bind can run again on the same view, and every visibility, background and badge it touches
 * is set on both branches, so a new ranking leaves nothing behind from the old one.
 */
package app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import app.util.AppUtils
import league.LeagueRanking

class LeagueRankingView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    var root: View?

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_league_ranking, this, true)
    }

    companion object LeagueRankingFactory {

        /**
         * Uses null attributes, as for a view built in code, and binds before returning so the
         * caller never gets an empty row.
         */
        fun create(context: Context, leagueRanking: LeagueRanking, isMy: Boolean, addExtraShopBonus: Boolean): LeagueRankingView {

            val leagueRankingView = LeagueRankingView(context, null)
            leagueRankingView.bind(leagueRanking, isMy, addExtraShopBonus)
            return leagueRankingView
        }
    }

    fun bind(leagueRanking: LeagueRanking, isMy: Boolean, addExtraShopBonus: Boolean) {

        // formatOrdinal and formatThousands are reached through this apply block on AppUtils.
        AppUtils.apply {

            findViewById<TextView>(R.id.position).text = formatOrdinal(leagueRanking.rank)
            findViewById<TextView>(R.id.score).text = formatThousands(leagueRanking.score)
            findViewById<TextView>(R.id.nickname).text = leagueRanking.user?.nickname

            if (leagueRanking.showReward) {
                findViewById<ImageView>(R.id.box).visibility = View.VISIBLE
                // With no reward object the default box drawable is shown. Otherwise the reward's
                // closed image is loaded into the same view.
                if (leagueRanking.reward == null) {
                    findViewById<ImageView>(R.id.box).setImageResource(R.drawable.league_box)
                }
                else {
                    AvatarUtils.helper.apply {
                        loadAnyImage(context, findViewById(R.id.box), leagueRanking.reward!!.closedImage)
                    }
                }
            }
            else {
                findViewById<ImageView>(R.id.box).visibility = View.GONE
            }

            findViewById<ImageView>(R.id.fallingPlayer).visibility = if (leagueRanking.showFall) { View.VISIBLE } else { View.GONE }

            // The bonus row needs both the caller's flag and a visible reward. A null monsterBonus
            // is shown as "0".
            if (addExtraShopBonus && leagueRanking.showReward) {
                findViewById<LinearLayout>(R.id.miningBonusLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.miningBonus).text = (leagueRanking.monsterBonus ?: 0).toString()
            } else {
                findViewById<LinearLayout>(R.id.miningBonusLayout).visibility = View.GONE
            }

            AvatarUtils.helper.apply {
                // A null user passes a null photo to the loader.
                loadUrlImage(context, findViewById(R.id.avatar), leagueRanking.user?.photo)
            }

            if (isMy) {
                findViewById<LinearLayout>(R.id.highlightLayout).setBackgroundResource(R.drawable.league_ranking_bg_highlighted)
            }
            else  {
                findViewById<LinearLayout>(R.id.highlightLayout).setBackgroundResource(R.drawable.border_league_player_list_item)
            }

            // Ranks 1, 2 and 3 get the gold, silver and bronze drawables. Any other rank puts the
            // list-item border drawable in the badge slot.
            findViewById<ImageView>(R.id.avatarRank).setImageResource(when(leagueRanking.rank) {
                1 -> R.drawable.ic_gold_rank
                2 -> R.drawable.ic_silver_rank
                3 -> R.drawable.ic_bronze_rank
                else -> R.drawable.border_league_player_list_item
            })

        }
    }
}
