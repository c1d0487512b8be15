package utils

import app.coroutines.CoroutinesManager
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The sync on resume: a signed-in user is loaded again from the server (UserRepository.fetchUser,
 * as the repository does when it starts), and with the reply the balances the action bar shows.
 */
object SyncHelper {
    fun sync(bar: MainActivityTabBar) {
        val usersRepo = bar.mainViewModel.getUsersRepo()
        if (usersRepo.isLoggedIn()) bar.get<CoroutinesManager>().scope().launch { usersRepo.fetchUser() }
    }
}
