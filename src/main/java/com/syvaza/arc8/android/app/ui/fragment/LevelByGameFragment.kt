/*
 * Shows a vertical list of levels from LevelByGameViewModel. The layout is bound to the view model
 * and the fragment, the RecyclerView is given a BindingListAdapter, and each emission of the view
 * model's levels LiveData replaces the adapter's whole item list. The close icon is set up with
 * the host activity.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.LevelByGameBinding
import app.viewmodel.LevelByGameViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LevelByGameFragment : BaseBindingFragment<LevelByGameBinding>() {

    private val viewModel: LevelByGameViewModel by lazy { getViewModel<LevelByGameViewModel>() }

    private val adapter by lazyNone { BindingListAdapter() }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // vb is touched only after the base class's onCreateView has run and returned the view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.vm = viewModel
        vb.fragment = this
        setWidgets()
        observeLevels()

        return view
    }

    /**
     * Observers
     */
    private fun observeLevels() {
        // The observer is tied to viewLifecycleOwner, so it stops with the view and is registered
        // again when onCreateView runs for a new view.
        viewModel.levels.observe(viewLifecycleOwner, Observer {
            adapter.replaceItems(it)
        })
    }

    /**
     * Widgets
     */
    private fun setWidgets() {
        setupRecyclerView()
        vb.fragmentLbgCloseIv.setup(activity, "")
    }

    private fun setupRecyclerView() {
        // The list is vertical and not reversed, so item 0 is at the top.
        vb.fragmentLbgRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.fragmentLbgRv.adapter = adapter
    }

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.fragment_level_by_game
    }
}
