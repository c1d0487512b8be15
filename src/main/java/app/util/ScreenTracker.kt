/*
 * Keeps a three-deep history of screen names derived from navigation destination ids, and
 * maintains gameplay counters in RemotePrefs. pushScreen shifts current into previous and previous
 * into older before resolving the new name. As a side effect, screenName resets the counters for
 * the home, activity and unmatched destinations. setGameIds caches game ids in list order so
 * getGamePosition can report a game's rank.
 */
package app.util

import android.content.Context
import app.cache.RemotePrefs
import app.image.AppConfig2
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game

class ScreenTracker {
    private var currentScreen: String
    var previousScreen: String
    var olderScreen: String
    private var pendingScreen: String
    private val gameIds: ArrayList<Int>

    /**
     * All screen slots start empty, so previousScreen() and olderScreen() return empty strings
     * until two or three pushes have happened.
     */
    init {
        previousScreen = ""
        currentScreen = previousScreen
        olderScreen = previousScreen
        pendingScreen = previousScreen
        gameIds = ArrayList()
    }

    fun pushScreen(navigationId: Int, context: Context) {
        // Order matters: olderScreen must take previousScreen before it is overwritten, or the
        // oldest entry would be lost.
        olderScreen = previousScreen
        previousScreen = currentScreen
        currentScreen = screenName(navigationId, context)
    }

    fun previousScreen(): String = previousScreen

    fun olderScreen(): String = olderScreen

    /**
     * Returns the pending name once and clears it, so a second call returns an empty string.
     */
    fun consumePendingScreen(): String {
        val result = pendingScreen
        pendingScreen = ""
        return result
    }

    fun resetCounters(context: Context) {
        RemotePrefs.putInt(context, "counter_global", 0)
        RemotePrefs.putInt(context, "counter_practice", 0)
        RemotePrefs.putInt(context, "counter_paid", 0)
    }

    fun setGameIds(games: ArrayList<Game>) {
        try {
            gameIds.clear()
            for (game in games) {
                gameIds.add(game.id)
            }
        } catch (_: Exception) {
        }
    }

    // 1-based position of the game in the list, or the configured fallback
    fun getGamePosition(gameId: Int): Int {
        return try {
            // Example: with ids [7, 3, 9], gameId 3 gives 2, and an id not in the list gives the
            // configured default.
            if (gameIds.contains(gameId)) gameIds.indexOf(gameId) + 1 else AppConfig2.defaultGamePosition()
        } catch (_: Exception) {
            AppConfig2.defaultGamePosition()
        }
    }

    fun incrementCounters(context: Context) {
        RemotePrefs.putInt(context, "gameplay_id", RemotePrefs.getInt(context, "gameplay_id") + 1)
        RemotePrefs.putInt(context, "counter_global", RemotePrefs.getInt(context, "counter_global") + 1)
        RemotePrefs.putInt(context, "counter_paid", RemotePrefs.getInt(context, "counter_paid") + 1)
    }

    private fun screenName(navigationId: Int, context: Context): String = when (navigationId) {
        R.id.gameListFragment -> {
            resetCounters(context)
            "home"
        }
        R.id.leaderboardFragment, R.id.chatFragment -> "gameplay"
        R.id.userProfileFragment -> "user-profile"
        R.id.activityFragment -> {
            resetCounters(context)
            "activity"
        }
        R.id.activityDetailFragment -> "activity-detail"
        R.id.resultPracticeFragment -> "1v1-result"
        R.id.tournamentDetailFragment -> "tournament-detail"
        R.id.tournamentResultFragment -> "tournament-result"
        else -> {
            resetCounters(context)
            "not-applicable"
        }
    }
}
