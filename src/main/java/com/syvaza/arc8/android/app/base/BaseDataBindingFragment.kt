/*
 * Inflates layoutId() through data binding in onCreateView, keeps the typed binding in vb and
 * returns its root as the fragment view, with open refresh hooks for subclasses.
 */
package com.syvaza.arc8.android.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDataBindingFragment<VB : ViewDataBinding> : BaseFragment() {
    lateinit var vb: VB
    protected fun isViewInitialized(): Boolean {
        // vb is lateinit, so this stays false until onCreateView has run and should be checked
        // before touching vb outside the view lifecycle.
        return ::vb.isInitialized
    }

    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        vb = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun isRefreshable(): Boolean = false


    open fun reloadData() {
        // By default reloading leaves the screen through the activity's back handling, and does
        // nothing when activity is null.
        activity?.onBackPressed()
    }
}
