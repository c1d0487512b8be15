/*
 * Shows up to three top earners as a podium, each slot pairing a PlayerVerticalView with a
 * ChartPillarView for that earner's reward. Callers turn tournament rankings into TopEarner items
 * with fromRankings and pass the list to setConvertedData, which fills the slots in list order and
 * hides any slot with no earner. Tapping a filled slot passes that user's id to the tab bar from
 * findTabBar. Child views are looked up through findCachedView, which keeps each found view in
 * viewCache.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.nav.util.addPressScaleEffect
import app.nav.util.findTabBar
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.model.user.User

class TopEarnersChartView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Holds what inflate returns; because the layout is attached to this view, that is this view
     * itself, not the layout's top child.
     */
    var root: View?

    class TopEarner(
        val user: User,
        val reward: Currency,
        val label: String?,
        val score: Int
    ) {
        companion object {
            /**
             * Keeps the ranking order, so the first ranking fills slot one in setConvertedData. A
             * ranking with no reward gets Currency.empty(), and every item gets a null label.
             */
            fun fromRankings(topEarners: ArrayList<TournamentRanking>): ArrayList<TopEarner> {
                val topEarnere = arrayListOf<TopEarner>()
                topEarners.forEach {
                    topEarnere.add(TopEarner(it.user, (it.reward ?: Currency.empty()), null, it.score))
                }
                return topEarnere
            }
        }
    }

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_top_earners_chart, this, true)
    }

    /**
     * Slots are filled by index, so the list must already be in podium order, and entries past the
     * third are ignored. With two entries, slots one and two are shown and slot three's player and
     * pillar are hidden.
     */
    fun setConvertedData(topEarners: ArrayList<TopEarner>) {
        if (topEarners.size >= 1) {
            findCachedView<PlayerVerticalView>(R.id.player1).bindPlayer(
                topEarners[0].user,
                topEarners[0].label,
                topEarners[0].score
            )
            findCachedView<ChartPillarView>(R.id.chartPillar1).setData(topEarners[0].reward)
            // Set back to visible because an earlier call with a shorter list may have hidden this
            // slot.
            findCachedView<PlayerVerticalView>(R.id.player1).setVisibility(View.VISIBLE)
            findCachedView<ChartPillarView>(R.id.chartPillar1).setVisibility(View.VISIBLE)

            findCachedView<LinearLayout>(R.id.player1Layout).addPressScaleEffect()
            // setOnClickListener replaces the listener from an earlier call, so a tap opens the
            // user bound most recently; if findTabBar finds no tab bar, the tap does nothing.
            findCachedView<LinearLayout>(R.id.player1Layout).setOnClickListener {
                findTabBar()?.onUserIdChanged(topEarners[0].user.id)
            }
        } else {
            findCachedView<PlayerVerticalView>(R.id.player1).setVisibility(View.GONE)
            findCachedView<ChartPillarView>(R.id.chartPillar1).setVisibility(View.GONE)
        }

        if (topEarners.size >= 2) {
            findCachedView<PlayerVerticalView>(R.id.player2).bindPlayer(
                topEarners[1].user,
                topEarners[1].label,
                topEarners[1].score
            )
            findCachedView<ChartPillarView>(R.id.chartPillar2).setData(topEarners[1].reward)
            findCachedView<PlayerVerticalView>(R.id.player2).setVisibility(View.VISIBLE)
            findCachedView<ChartPillarView>(R.id.chartPillar2).setVisibility(View.VISIBLE)

            findCachedView<LinearLayout>(R.id.player2Layout).addPressScaleEffect()
            findCachedView<LinearLayout>(R.id.player2Layout).setOnClickListener {
                findTabBar()?.onUserIdChanged(topEarners[1].user.id)
            }

        } else {
            findCachedView<PlayerVerticalView>(R.id.player2).setVisibility(View.GONE)
            findCachedView<ChartPillarView>(R.id.chartPillar2).setVisibility(View.GONE)
        }

        if (topEarners.size >= 3) {
            findCachedView<PlayerVerticalView>(R.id.player3).bindPlayer(
                topEarners[2].user,
                topEarners[2].label,
                topEarners[2].score
            )
            findCachedView<ChartPillarView>(R.id.chartPillar3).setData(topEarners[2].reward)
            findCachedView<PlayerVerticalView>(R.id.player3).setVisibility(View.VISIBLE)
            findCachedView<ChartPillarView>(R.id.chartPillar3).setVisibility(View.VISIBLE)

            findCachedView<LinearLayout>(R.id.player3Layout).addPressScaleEffect()
            findCachedView<LinearLayout>(R.id.player3Layout).setOnClickListener {
                findTabBar()?.onUserIdChanged(topEarners[2].user.id)
            }
        } else {
            findCachedView<PlayerVerticalView>(R.id.player3).setVisibility(View.GONE)
            findCachedView<ChartPillarView>(R.id.chartPillar3).setVisibility(View.GONE)
        }
    }

    /**
     * Declared after init, so it is not yet set while init runs, and init must not call
     * findCachedView.
     */
    internal var viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        return (viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }) as T
    }
}
