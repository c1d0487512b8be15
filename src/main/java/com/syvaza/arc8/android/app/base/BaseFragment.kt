package com.syvaza.arc8.android.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dialog.TryAgainDialog
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import state.UiState
import app.viewmodel.BaseViewModel

/**
 * The base class of all Fragments, which have only one base layout
 */
abstract class BaseFragment: Fragment() {

    /**
     * Returns layout id for inflater
     */
    abstract fun layoutId(): Int

    /**
     *
     * Inits [UiState] observer and shows [TryAgainDialog] on the error result
     * @param baseViewModel is presenter refernce
     */
    protected fun initObserver(baseViewModel:BaseViewModel){

        baseViewModel.uiState.observe(viewLifecycleOwner) {
            if (it.code == UiState.ResultStatus.ResultCode.ERROR) {
                if (activity != null && activity is MainActivityTabBar) {
                    (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(it.errorCode))
                }
                // Resetting to OK consumes the error: LiveData redelivers its latest value to new
                // observers, so a kept ERROR would show the dialog again after view recreation.
                baseViewModel.uiState.postValue(UiState(UiState.ResultStatus.ResultCode.OK,""))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutId(), container, false)
    }
}
