/*
 * Builds a sheet from values that create places in fields. onViewCreated reads those fields once
 * to fill the layout. Only the game rows react to input, and they report the picked game through
 * the callback.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.AvatarUtils
import app.repository.UserRepository
import app.ui.dialog.ViewCacheSheetFragment
import app.ui.views.LeagueRankingView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import league.LeagueRanking
import org.koin.android.ext.android.inject

/**
 * The leagues' standings as a sheet: the joined league's image and rankings, the other league's
 * name and rankings, and the games the league is played with. Picking a game hands it to the
 * callback and closes the sheet. Values live in fields, so a re-created sheet shows nothing.
 */
class LeagueSheet : ViewCacheSheetFragment() {

    interface GameSelectCallback {
        fun onGameSelected(game: Game)
    }

    companion object {
        fun create(
            rankings: ArrayList<LeagueRanking>,
            image: String?,
            otherRankings: ArrayList<LeagueRanking>,
            otherName: String?,
            games: ArrayList<Game>,
            callback: GameSelectCallback
        ): LeagueSheet = LeagueSheet().also {
            // These fields are set on the new instance before it is shown, and onViewCreated reads
            // them, so they must be assigned before the view is created.
            it.rankings = rankings
            it.image = image
            it.otherRankings = otherRankings
            it.otherName = otherName
            it.games = games
            it.callback = callback
        }
    }

    /**
     * Koin resolves this lazily, on its first use in addRankings, where it supplies the signed-in
     * user's id.
     */
    private val usersRepo: UserRepository by inject()
    private var rankings = ArrayList<LeagueRanking>()
    private var image: String? = null
    private var otherRankings = ArrayList<LeagueRanking>()
    private var otherName: String? = null
    private var games = ArrayList<Game>()
    private var callback: GameSelectCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.sheet_league, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        AvatarUtils.loadAnyImage(context, view.findViewById<ImageView>(R.id.leagueImage), image)
        addRankings(view.findViewById(R.id.rankingList), rankings)
        view.findViewById<TextView>(R.id.otherLeagueName).text = otherName ?: ""
        addRankings(view.findViewById(R.id.otherRankingList), otherRankings)
        val gamesList = view.findViewById<LinearLayout>(R.id.gamesList)
        for (game in games) {
            // With attachToRoot false, inflate returns the row itself, which must be a TextView or
            // the cast throws; addView below attaches it.
            val row = layoutInflater.inflate(R.layout.item_league_game, gamesList, false) as TextView
            row.text = game.name
            row.setOnClickListener {
                callback?.onGameSelected(game)
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved, where dismiss would throw.
                dismissAllowingStateLoss()
            }
            gamesList.addView(row)
        }
    }

    // The signed-in user's row is highlighted.
    private fun addRankings(list: LinearLayout, rankings: List<LeagueRanking>) {
        // If no user is signed in, myId is null, so any ranking whose user is also null matches
        // and is highlighted.
        val myId = usersRepo.user?.id
        for (ranking in rankings) {
            // Rows are appended in list order, so the rankings are shown in the order they are
            // given.
            list.addView(LeagueRankingView.create(requireContext(), ranking, ranking.user?.id == myId, false))
        }
    }
}
