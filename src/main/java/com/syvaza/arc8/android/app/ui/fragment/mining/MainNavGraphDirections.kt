package com.syvaza.arc8.android.app.ui.fragment.mining

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

/** The main graph's global actions the GMEE mining screens use (res/xml/main_nav_graph). */
object MainNavGraphDirections {
    fun actionToProfile(): NavDirections = ActionOnlyNavDirections(R.id.actionToProfile)
}
