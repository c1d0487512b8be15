package com.syvaza.arc8.android.app.ui.activity

import androidx.navigation.fragment.NavHostFragment
import app.cache.RemotePrefs
import app.dialog.RetryDialog
import app.nav.util.showBannedUserToast
import app.repository.UserRepository
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.SessionCleaner

/**
 * The session events the server's answers raise (UserRepository.sessionHandler, set by MainActivityTabBar), shown with
 * the app's own screens: an expired or ended session goes back to the start (the splash) with the session cleared,
 * a geo-blocked user sees the block screen, a banned or suspended one the banned message, and 1096 the retry dialog.
 */
class SessionEvents(private val bar: MainActivityTabBar) : UserRepository.SessionHandler {

    override suspend fun onSessionExpired() = onMain {
        RemotePrefs.clearPrefs(bar)
        SessionCleaner.clear()
        bar.navController.navigate(R.id.secondSimpleAction)
    }

    override suspend fun onLoggedOut() = onSessionExpired()

    override suspend fun onGeoBlocked() = onMain {
        RemotePrefs.putBoolean(bar, "am_geo_blocked", true)
        if (bar.navController.currentDestination?.id != R.id.russiaBlockFragment) bar.checkGeoBlocked()
    }

    override suspend fun onAccountBanned() = onMain { bar.showBannedUserToast() }

    override suspend fun onAccountSuspended() = onAccountBanned()

    override suspend fun onRetry() = onMain {
        bar.showDialog(RetryDialog.create(object : RetryDialog.RetryListener {
            override fun onRetry() {
                val screen = (bar.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
                    .childFragmentManager.primaryNavigationFragment
                (screen as? BaseDataBindingFragment<*>)?.takeIf { it.isRefreshable() }?.reloadData()
            }

            override fun onClose() {}
        }))
    }

    /** Once the activity is gone (a newer one took over), its events are dropped. */
    private suspend fun onMain(block: () -> Unit) = withContext(Dispatchers.Main) {
        if (!bar.isFinishing && !bar.isDestroyed) block()
    }
}
