package league.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adapter.ViewType
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.R
import league.League
import league.LeagueRank

/**
 * The selected league's header row under the rank carousel (layout_locked_league_ranking, bound
 * by ItemDetailsBinding with the league). It shows the rank last picked, by name and image;
 * LeagueFragment keeps the row it finds in the list and points it at each rank or league picked.
 */
class LeagueListener(private var league: League) : ViewType {

    private var rank: LeagueRank? = league.rank
    private var rootView: View? = null

    override fun getLayoutId(): Int = R.layout.layout_locked_league_ranking

    override fun data(): League = league

    /** The league the row shows. */
    fun shownLeague(): League = league

    /** Shows [rank]; a null [league] keeps the league shown. */
    fun showRank(rank: LeagueRank?, league: League?) {
        this.rank = rank
        league?.let { this.league = it }
        rootView?.let { bind(it) }
    }

    override fun bind(root: View) {
        rootView = root
        root.findViewById<TextView>(R.id.title_view).text = rank?.name ?: league.name
        AvatarUtils.loadAnyImage(root.context, root.findViewById<ImageView>(R.id.icon_view), rank?.image ?: league.imageUrl)
    }
}
