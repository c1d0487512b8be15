package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

/**
 * The pages the users list opens: a player's id gives the directions to that player's public
 * profile (the destination MainActivityTabBar.onUserIdChanged opens).
 */
object PageNavigator {

    fun actionFor(pageId: Int): NavDirections = ShowPublicProfile(pageId)

    private data class ShowPublicProfile(val userId: Int) : NavDirections {
        override val actionId: Int get() = R.id.publicProfileFragment
        override val arguments: Bundle get() = Bundle().apply { putInt("userId", userId) }
    }
}
