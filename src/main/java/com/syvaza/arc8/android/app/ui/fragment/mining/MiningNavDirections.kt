package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syvaza.arc8.android.app.R

/** The GMEE mining screens' actions (res/xml/main_nav_graph). */
object MiningNavDirections {
    fun showMiningLists(): NavDirections = ActionOnlyNavDirections(R.id.showMiningLists)

    /** The mining profile's edit button: the profile editor. */
    fun history(): NavDirections = ActionOnlyNavDirections(R.id.miningProfileEdit)

    fun settings(): NavDirections = ActionOnlyNavDirections(R.id.miningProfileSettings)

    /** A page outside the app (terms, privacy policy) in the app's web view. */
    fun webPage(url: String, title: String): NavDirections = webView(url, title)

    /** A page in the app's web view screen (WebViewFragmentArgs: url, title). */
    fun webView(url: String, title: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.open_web_page
        override val arguments: Bundle get() = Bundle().apply { putString("url", url); putString("title", title) }
    }
}
