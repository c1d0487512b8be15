// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_tournament_info_dynamic_prize_pool:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_tournament_info_dynamic_prize_pool.view

import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.PlayersView
import com.syvaza.arc8.android.app.ui.view.tournament.TournamentDynamicPrizePoolProgressView

val View.playersView2: PlayersView
    get() = findViewById(R.id.playersView2)

val View.prizePoolProgress: TournamentDynamicPrizePoolProgressView
    get() = findViewById(R.id.prizePoolProgress)
