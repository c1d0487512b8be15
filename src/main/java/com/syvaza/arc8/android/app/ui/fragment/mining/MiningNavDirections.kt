package com.syvaza.arc8.android.app.ui.fragment.mining

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

/** The GMEE mining screens' actions (res/xml/main_nav_graph). */
object MiningNavDirections {
    fun showMiningLists(): NavDirections = ActionOnlyNavDirections(R.id.showMiningLists)
}
