/*
 * Shows a web page whose URL and toolbar title come from navigation arguments. The fragment is
 * handed to the binding, then loadContent sets up the toolbar and loads the URL each time the view
 * is created.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.WebViewFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.FragmentWebViewBinding

class WebViewFragment : BaseDataBindingFragment<FragmentWebViewBinding>() {

    override fun layoutId() = R.layout.fragment_web_view

    /**
     * navArgs reads the arguments on first access and fails if the fragment was opened without
     * any.
     */
    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            vb.setFragment(this)
            loadContent()
        }
    }

    private fun loadContent() {
        vb.toolbar.setup(activity, args.title)
        vb.webView.loadUrl(args.url)
    }
}
