/*
 * Builds a league section: optional tabs across the leagues, a DiscreteScrollView carousel of rank
 * rows for the selected league, and a list of games to play. bind picks the initial league (the
 * last active one), wires the carousel and its scroll listener, then passes the chosen league to
 * bindLeague. bindLeague fills the standing, image, partner, rank and game views. Tab taps and
 * selectTab change selectedIndex, and tab taps rebind through the same path. findSelectedLeague
 * turns selectedIndex into a league, where the index one past the list means arc8League. Both
 * adapters are created lazily and kept for this object's life, so rebinding replaces their items
 * rather than the adapters.
 */
package league.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.image.AvatarUtils
import app.image.RemoteConfigHelper
import app.image.ScaleTransformer
import app.nav.util.lazyNone
import app.ui.gamecards.DrawableSource
import app.ui.gamecards.DrawableSource.NoGBotsCallback
import app.ui.gamecards.MetricsPayload
import app.ui.gamecards.MetricsPayload.ErrorPayload
import app.ui.views.TabItemView.TabData
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.league.LeagueStandingView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.arc8.android.app.ui.view.common.TabsView.OnTabClickListener
import com.syvaza.arc8.android.app.ui.view.common.TitleWithTextOnOneLineView
import com.syvaza.arc8.android.app.ui.view.partner.Partner2View
import com.yarolegovich.discretescrollview.DiscreteScrollView
import league.League
import league.view.LeagueRankViewType.LeagueRankCallback
import kotlin.math.min

data class LeagueRanksViewType(
    var leagues: ArrayList<League>,
    var callback: LeagueRankCallback?,
    var arc8League: League?


) : ViewType {

    override fun getLayoutId(): Int {
        return R.layout.layout_leagues_row
    }

    /**
     * Returns a constant, since this row's content comes from its fields rather than from one
     * model.
     */
    override fun data(): Boolean {
        return true
    }

    private var tabTitles = ArrayList<TabData>()
    /**
     * Stays null until bind chooses a league or selectTab or a tab tap sets it. Lookups read null
     * as index 0.
     */
    var selectedIndex: Int? = null
    private var rootView: View? = null
    private val rankAdapterLazy = lazyNone { BindingListAdapter() }

    /**
     * Example with one league: null or 0 gives leagues[0], and 1 (equal to size) gives arc8League,
     * the extra tab added in bind. A larger index, or any index on an empty list, throws, and the
     * catch turns that into null.
     */
    private fun findSelectedLeague(): League? {
        return try {
            if (selectedIndex == null || leagues.size != selectedIndex) leagues[selectedIndex ?: 0] else arc8League
        } catch (e: java.lang.Exception) {
            null
        }
    }

    /**
     * Fills every league-dependent part of the row for l. It runs from bind and on each tab
     * change, so each branch sets visibility both ways to clear what the previous league left
     * behind.
     */
    private fun bindLeague(v: View, l: League) {
        // With no current rank, it hides the standing and shows the how-to-play button only when
        // remote config gives a non-empty URL. It also shows the first rank's image when there are
        // any ranks.
        if (l.rank == null) {
            v.findViewById<LeagueStandingView>(R.id.leagueStandingView).visibility = View.GONE
            val openUrl = RemoteConfigHelper.getRemoteConfigStringOrDefault("app_arc8_league_url", "")
            if (TextUtils.isEmpty(openUrl)) {
                v.findViewById<ButtonView>(R.id.howToPlayBtn).visibility = View.GONE
            } else {
                v.findViewById<ButtonView>(R.id.howToPlayBtn).visibility = View.VISIBLE
                v.findViewById<ButtonView>(R.id.howToPlayBtn).setOnClickListener {
                    openHowToPlay(v, openUrl, it)
                }
            }
            if (l.ranks.isNotEmpty()) AvatarUtils.loadAnyImage(
                v.context,
                v.findViewById<ImageView>(R.id.selectedLeagueImage),
                l.ranks[0].image
            )
        } else {
            v.findViewById<LeagueStandingView>(R.id.leagueStandingView).visibility = View.VISIBLE
            v.findViewById<ButtonView>(R.id.howToPlayBtn).visibility = View.GONE
            v.findViewById<LeagueStandingView>(R.id.leagueStandingView).setData(l)
            AvatarUtils.loadAnyImage(
                v.context,
                v.findViewById<ImageView>(R.id.selectedLeagueImage),
                l.rank!!.image
            )
        }
        // Creates one row per rank, all sharing this league and callback, and replaces whatever
        // the previous league put in the carousel.
        val ranks = ArrayList<ViewType>()
        for (i in l.ranks) {
            ranks.add(LeagueRankViewType(i, l, callback))
        }
        rankAdapter.replaceItems(ranks)


        if (l.partner != null) {
            v.findViewById<Partner2View>(R.id.partnerView).setData(l.partner)
            v.findViewById<Partner2View>(R.id.partnerView)
                .setOnClickListener { view: View -> onPartnerClicked(l, view) }
            v.findViewById<Partner2View>(R.id.partnerView).visibility = View.VISIBLE
        } else {
            v.findViewById<Partner2View>(R.id.partnerView).visibility = View.GONE
        }

        // Scrolls the carousel to the position of the league's current rank. With no current rank,
        // no scroll is issued.
        var i = 0;

        for (r in l.ranks) {
            if (l.rank != null && r.id == l.rank!!.id) {
                v.findViewById<DiscreteScrollView>(R.id.list).scrollToPosition(i)
            }
            i++;
        }
        if (l.specificGames.isNotEmpty()) {
            v.findViewById<LinearLayout>(R.id.leagueGamesLayout).visibility = View.VISIBLE
            val items: ArrayList<ViewType> = java.util.ArrayList()
            // The first games entry reports a null game to the callback. Each following entry
            // reports its own game.
            items.add(DrawableSource(object : NoGBotsCallback {
                override fun onClick(context: Context) {
                    callback?.onGameClick(null)
                }
            }))
            for (m in l.specificGames) {
                items.add(MetricsPayload(m, object : ErrorPayload {
                    override fun onGameClick(model: Game) {
                        callback?.onGameClick(model)
                    }
                }))
            }
            gamesAdapter.replaceItems(items)
            v.findViewById<TitleWithTextOnOneLineView>(R.id.gamesToPlayTitle).setTitleAndDescription(
                v.context.getString(R.string.text_games_to_play),
                // description of the games to play
                v.context.getString(2132017498)
            )
        } else {
            v.findViewById<LinearLayout>(R.id.leagueGamesLayout).visibility = View.GONE
        }
    }

    private val gamesAdapterLazy = lazyNone { BindingListAdapter() }

    private fun openHowToPlay(root: View, openUrl: String?, v: View) {
        AppUtils.openUrlInCustomTab(root.context, openUrl)
    }

    private fun onPartnerClicked(league: League, v: View?) {
        callback?.onPartnerClick(league.partner)
    }

    /**
     * Runs each time the row view is bound, so every step below must tolerate being repeated on
     * the same view.
     */
    override fun bind(root: View) {
        rootView = root
        // Chooses the initial league only once. The loop does not stop at the first match, so with
        // several active leagues the last one wins. With none, the index stays null and index 0 is
        // used.
        if (selectedIndex == null) {
            var i = 0
            for (league in leagues) {
                if (league.state == League.activeState()) {
                    selectedIndex = i
                }
                i++
            }
        }
        rankAdapter.recyclable = false
        root.findViewById<DiscreteScrollView>(R.id.list).adapter = rankAdapter
        root.findViewById<DiscreteScrollView>(R.id.list).itemTransformer = ScaleTransformer(
            0.5f, 1f
        )
        root.findViewById<DiscreteScrollView>(R.id.list).setItemTransitionTimeMillis(100)
        try {
            val selected = findSelectedLeague() ?: return
            val list = root.findViewById<DiscreteScrollView>(R.id.list)
            (list.getTag(R.id.list) as? RecyclerView.OnScrollListener)?.let { list.removeOnScrollListener(it) }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Looks the league up again at scroll time, so a tab change made after
                        // this bind is honored.
                        val selected = findSelectedLeague() ?: return
                        super.onScrollStateChanged(recyclerView, newState)
                        // Acts only once scrolling settles. The position is clamped to the last
                        // rank; for example, position 4 with 3 ranks reads rank index 2. The
                        // standing is shown only while the settled rank is the league's current
                        // one.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val position =
                                root.findViewById<DiscreteScrollView>(R.id.list).currentItem
                            val rank = selected.ranks[min(position, selected.ranks.size - 1)]
                            callback?.onRankSelected(rank)
                            AvatarUtils.loadAnyImage(
                                root.context,
                                root.findViewById<ImageView>(R.id.selectedLeagueImage),
                                rank.image
                            )
                            if (selected.rank != null && selected.rank!!.id == rank.id) {
                                root.findViewById<LeagueStandingView>(R.id.leagueStandingView).visibility =
                                    View.VISIBLE
                            } else {
                                root.findViewById<LeagueStandingView>(R.id.leagueStandingView).visibility =
                                    View.GONE
                            }
                        }
                    }
                }
            list.addOnScrollListener(scrollListener)
            list.setTag(R.id.list, scrollListener)
            // Copies the selected rank index from arc8League into the league with the same id,
            // before that league is bound.
            for (l in leagues) {
                if (arc8League != null && l.id == arc8League!!.id) {
                    l.selectedRankIndex = arc8League!!.selectedRankIndex
                }
            }

            bindLeague(root, selected)
            // Tabs appear only when arc8League exists and there are either several leagues or a
            // remote config value of 1 that forces them.
            if ((leagues.size > 1 || RemoteConfigHelper.getRemoteConfigInt("app_arc8_league_tab_shown") == 1) && arc8League != null) {
                tabTitles.clear()
                for (league in leagues) {
                    // Each title is the league's current rank name, or the league name when it has
                    // no rank, followed by a fixed suffix string.
                    tabTitles.add(
                        TabData(
                            "${league.rank?.name ?: league.name} ${root.context.getString(R.string.arc_8_league_item_title)}",
                            0
                        )
                    )
                }

                // With a single league, arc8League gets a second tab at index 1.
                // findSelectedLeague maps that index to arc8League because it equals leagues.size.
                if (leagues.size == 1) {
                    tabTitles.add(
                        TabData(
                            "${arc8League!!.name} ${root.context.getString(R.string.arc_8_league_item_title)}",
                            0
                        )
                    )
                }

                root.findViewById<TabsView>(R.id.tabsView).setTabs(
                    object : OnTabClickListener {
                        // Stores the tapped index, reports the league and rebinds. An index error
                        // here is logged instead of crashing.
                        override fun onTabSelected(i: Int) {
                            try {
                                selectedIndex = i
                                val selected = findSelectedLeague() ?: return
                                callback?.onLeagueSelected(selected)
                                bindLeague(root, selected)
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    },
                    selectedIndex ?: 0,
                    tabTitles, true
                )

                root.findViewById<TabsView>(R.id.tabsView).visibility = View.VISIBLE
            } else {
                root.findViewById<TabsView>(R.id.tabsView).visibility = View.GONE
            }

            root.findViewById<RecyclerView>(R.id.gamesToPlayList).layoutManager =
                LinearLayoutManager(
                    root.context, RecyclerView.HORIZONTAL, false
                )
            root.findViewById<RecyclerView>(R.id.gamesToPlayList).adapter = gamesAdapter
            root.findViewById<RecyclerView>(R.id.gamesToPlayList).setHasFixedSize(true)
            // Reports the initial league only after all views are wired.
            callback?.onLeagueSelected(selected)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the lazy adapter on first access; later accesses reuse the same instance.
     */
    private val gamesAdapter: BindingListAdapter
        private get() = gamesAdapterLazy.value

    /**
     * Before the first bind rootView is null; the stored index then takes effect when bind
     * runs.
     */
    fun selectTab(i: Int) {
        selectedIndex = i
        rootView?.findViewById<TabsView>(R.id.tabsView)?.selectTab(i)
    }

    private val rankAdapter: BindingListAdapter
        private get() = rankAdapterLazy.value

}
