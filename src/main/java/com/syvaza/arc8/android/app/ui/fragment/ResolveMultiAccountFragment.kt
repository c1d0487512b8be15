/*
 * Shows the account the view model resolves and lets the user confirm it with a slide gesture.
 * onCreateView binds the view model and fragment, registers both observers, sets this fragment as
 * the slider callback and only then calls refreshUsers. The loading observer fills in the avatar
 * and nickname, and the success observer either navigates or resets the slider.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.SlideToConfirmView
import app.databinding.ResolveMultiAccountFragmentBinding
import app.dialog.TryAgainDialog
import app.navigation.NavActions
import app.image.AvatarUtils
import app.nav.util.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.ResolveMultiAccountViewModel

/**
 * Shows the account found for this user. Completing the slide calls loadUser, and a true success
 * value navigates on to NavActions.actionOnly().
 */
class ResolveMultiAccountFragment : BaseDataBindingFragment<ResolveMultiAccountFragmentBinding>(), SlideToConfirmView.Callback {

    private val viewModel: ResolveMultiAccountViewModel by viewModel()

    override fun layoutId() = R.layout.fragment_resolve_multi_account

    private fun observeViewModel() {

        super.initObserver(viewModel)

        // Runs on every loading change, but only a false value with a non-null user fills the
        // header, so a nickname "name" shows as "@name".
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (!it && viewModel.getUser() != null) {
                AvatarUtils.loadUrlImage(context, vb.avatar, viewModel.getUser()!!.photo)
                vb.titleView.text = "@${viewModel.getUser()!!.nickname}"
            }
        })

        // On a false value the slider is reset so the user can slide again, and a TryAgainDialog
        // opens with a null error code.
        viewModel.getSuccessLiveData().observe(viewLifecycleOwner, Observer {
            if (it) {
                findNavController().navigateSafely(NavActions.actionOnly())
            }
            else {
                vb.slideToConfirmView.resetProgress()
                (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(null))
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewState = viewModel
        vb.fragment = this
        observeViewModel()
        setWidgets()
        // Runs after the observers and slider callback are in place, so results from this load
        // reach them.
        viewModel.refreshUsers()
        return rootView
    }


    private fun setWidgets() {
        // Passing this registers the fragment as the SlideToConfirmView.Callback, which is how
        // onSlideConfirmed gets called.
        vb.slideToConfirmView.setData(this)
    }

    /**
     * Each confirmed slide starts another loadUser, and its outcome reaches the success observer.
     */
    override fun onSlideConfirmed() {
        viewModel.loadUser()
    }
}
