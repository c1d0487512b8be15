/*
 * Shows a splash screen while UserRefreshViewModel loads the user, passing the fragment as its
 * LoadCallback. When onLoaded fires, it navigates to the home screen on the events tab if the view
 * model is ready, and to onboarding otherwise. reloadData repeats the same load. Navigation runs
 * on the main dispatcher and only while the fragment is added. An IllegalStateException during
 * navigation restarts the app.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.databinding.SplashBinding
import app.nav.util.navigateSafely
import app.navigation.ShowHomeFragmentDirections
import app.util.AppUtils
import app.viewmodel.UserRefreshViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseDataBindingFragment<SplashBinding>(), UserRefreshViewModel.LoadCallback {
    private val viewModel: UserRefreshViewModel by viewModel()

    companion object {
        fun noOp() {}
    }

    override fun layoutId(): Int {
        return R.layout.fragment_splash
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.handler = viewModel
        vb.fragment = this
        observeViewModel()
        // Starts loading only after the base observers are attached.
        viewModel.loadUser(this)
        noOp()
        return view
    }

    private fun observeViewModel() {
        super.initObserver(viewModel)
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    override fun reloadData() {
        viewModel.loadUser(this)
    }

    /**
     * A suspend callback can be resumed off the main thread, so the navigation below switches to
     * Dispatchers.Main.
     */
    override suspend fun onLoaded(){

        // If the fragment is detached before loading finishes, onLoaded does nothing.
        if(isAdded) {
            withContext(Dispatchers.Main) {
                try {
                    with(viewModel) {
                        if (isReady) {
                            findNavController().navigateSafely(
                                ShowHomeFragmentDirections.actionShowHome(
                                    TabBar.eventsPosition,
                                    null,
                                    -1,
                                    false
                                )
                            )
                        } else {
                            findNavController().navigateSafely(ShowHomeFragmentDirections.actionShowOnboarding())
                        }
                    }
                } catch (e: IllegalStateException) {
                    AppUtils.restartApp(activity)
                }
            }
        }
    }
}
