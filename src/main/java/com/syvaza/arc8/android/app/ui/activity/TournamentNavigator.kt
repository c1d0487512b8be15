/*
 * Opens a tournament's details screen by id, navigating from the tournaments destination.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Bundle
import com.syvaza.arc8.android.app.R

class TournamentNavigator(
    private val id: Int,
    private val bar: MainActivityTabBar
) {
    fun run() {
        Bundle().apply {
            // With a null tournament and false pickGBots, tournamentId is the only identifying
            // argument.
            putParcelable("tournament", null)
            putBoolean("pickGBots", false)
            putInt("tournamentId", id)
        }.let {
            bar.navController.navigate(R.id.action_tournamentsFragment_to_details, it)
        }
    }
}
