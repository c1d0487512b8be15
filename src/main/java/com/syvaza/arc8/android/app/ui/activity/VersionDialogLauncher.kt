/*
 * Navigates to a new-version screen for an app release, passing the type and release in one
 * argument bundle.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.os.Bundle
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.AppRelease
import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment

class VersionDialogLauncher(
    private val type: NewVersionFragment.Type,
    private val release: AppRelease,
    private val bar: MainActivityTabBar
) {
    fun launch() {
        val args = Bundle().apply {
            putSerializable(NewVersionFragment.typeKey(), type)
            putParcelable(NewVersionFragment.newVersionKey(), release)
        }
        // FORCE uses its own destination, and every other type shares newVersionFragment; both
        // receive the same bundle.
        if (type == NewVersionFragment.Type.FORCE)
            bar.navController.navigate(R.id.newForceVersionFragment, args)
        else
            bar.navController.navigate(R.id.newVersionFragment, args)
    }
}
