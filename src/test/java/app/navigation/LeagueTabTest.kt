/*
 * Runs two checks of the leagues screen. The first signs in, starts the app, selects the leagues
 * tab, and polls the rendered view tree as text until the player's rank and place appear. The
 * second inflates the leagues row on its own, binds it with leagues built in the test, and reads
 * the tab labels it draws.
 */
package app.navigation

import android.os.Looper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import kotlinx.coroutines.runBlocking
import league.League
import league.LeagueRank
import league.view.LeagueRanksViewType
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's Leagues tab shows the server stand-in's league standings. */
@RunWith(RobolectricTestRunner::class)
class LeagueTabTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun theLeaguesTabShowsTheServersStandings() {
        // Signs in before launch, so the app starts with a player whose standings the tab can
        // load.
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val activity = AppLaunch.start()
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.first { it is HomeFragment } as HomeFragment
        home.selectTab(TabBar.leaguesPosition)
        var screen = ""
        // The tab fills in asynchronously. Each pass drains the main looper, dumps the tab
        // fragment's view tree, and stops once a position label appears. After 200 passes of about
        // 20 ms it stops anyway, so the assert prints the last tree it saw.
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            screen = AppLaunch.viewTree(home.myAdapter.getFragment(TabBar.leaguesPosition).requireView())
            if ("position" in screen) break
            Thread.sleep(20)
        }
        // The player's league rank and place (three bots score above a new player)
        assertTrue(screen, "title_view \"Bronze\"" in screen && "position \"4th\"" in screen)
    }

    @Test
    fun aLeagueThePlayerHasNoRankInIsTabbedByItsName() {
        // One rank, shared by the ranked league and by every league's rank list.
        val bronze = LeagueRank(1, "Bronze", "", 1, ArrayList())
        fun league(id: Int, name: String, rank: LeagueRank?) =
            League(id, name, "standard", null, "2099-01-01T00:00:00+0000", null, rank, arrayListOf(bronze), ArrayList(), null, null, 1)
        val row = LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(R.layout.layout_leagues_row, null)
        // Silver League and the separately passed league have no rank. The tabs must still show
        // Silver League's name, and no label may read null because of the missing rank.
        LeagueRanksViewType(arrayListOf(league(1, "Bronze League", bronze), league(3, "Silver League", null)), null,
            league(2, "Daily crypto", null)).bind(row)
        val tabs = AppLaunch.viewTree(row.findViewById(R.id.tabsView))
        assertTrue(tabs, "Silver League" in tabs && "null" !in tabs)
    }
}
