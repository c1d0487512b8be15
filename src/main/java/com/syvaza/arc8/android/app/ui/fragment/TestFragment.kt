/*
 * Runs a monster-feeding screen: a horizontal list of tokens from MonsterFeedViewModel, a monster
 * image, and animations played through the activity's shared messageStore header fragment. Tapping
 * a token stores it in selectedToken and asks the view model to feed. The view model answers
 * through onFeedResult, which applies the feed, rebuilds the list and plays the eating animation.
 * The view is built once and reused, so a later onCreateView only re-attaches the header and
 * observes loading again. Each loading change may load the monster image and always refreshes the
 * token list.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.TestFragmentBinding
import app.image.AvatarUtils
import app.mining.ui.FoodViewType
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.ActionNavDirections
import app.viewmodel.MonsterFeedViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestFragment : BaseDataBindingFragment<TestFragmentBinding>(),
    FoodViewType.FoodCallback,
    MonsterFeedViewModel.Listener {

    private val adapter by lazyNone { BindingListAdapter() }
    private val viewModel: MonsterFeedViewModel by viewModel()
    /**
     * Set on a food tap and cleared at the end of onFeedResult, so it links one feed request to
     * its result.
     */
    private var selectedToken: VirtualToken? = null

    /**
     * The cast runs on every access and fails if the fragment is detached or hosted elsewhere,
     * which is why most handlers check activity before using it.
     */
    private val activityTabBar: MainActivityTabBar
        get() = activity as MainActivityTabBar

    override fun layoutId(): Int = R.layout.fragment_test

    // --- Adapter ---

    private fun refreshTokenAdapter() {
        // Rebuilds every row from the current tokens, with this fragment as each row's click
        // callback.
        val types = viewModel.tokens.map { FoodViewType(it, this, false) }
        adapter.replaceItems(types)
    }

    // --- Header ---

    private fun attachHeaderFragment() {

        // The header fragment instance is shared with other screens, so it is removed and the
        // removal flushed before the add below, otherwise the add would hit an already-added
        // fragment.
        if (activityTabBar.messageStore.isAdded) {
            requireActivity().supportFragmentManager.beginTransaction()
                .remove(activityTabBar.messageStore)
                .commit()

            requireActivity().supportFragmentManager.executePendingTransactions()
        }

        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.header_fragment_container, activityTabBar.messageStore)
        }
    }

    // --- Listeners ---

    override fun onFoodClick(virtualToken: VirtualToken) {
        selectedToken = virtualToken
        viewModel.feed(virtualToken)
    }

    override fun onFeedResult(evolution: Boolean) {
        // Ignores results that arrive with no monster loaded or after the fragment has left its
        // activity.
        if (viewModel.monster == null || activity == null) return

        if (selectedToken != null) {
            viewModel.feedMonster(selectedToken!!)
            refreshTokenAdapter()
        }

        // With no selected token the alias is null, so the eating animation plays without a food.
        val foodAlias = selectedToken?.currency?.ticker
        activityTabBar.messageStore.playMonsterAnimation("eating", foodAlias)

        if (evolution) {
            val monster = viewModel.monster!!
            activityTabBar.messageStore.showMonster(monster)
        }

        // Cleared so a later result without a new tap does not feed the same token again.
        selectedToken = null
    }

    // --- Lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a return to this screen the view is reused, so setup and loading are skipped. The
        // header is still re-attached because another screen may have taken it, and the loading
        // observer is registered again for the new view lifecycle.
        if (rootView != null) {
            attachHeaderFragment()
            observeMonsterImage()
            return rootView
        }

        // First creation only: binding, widgets, the view model listener and data loading are set
        // up here, with the listener in place before loading starts.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewState = viewModel
        vb.fragment = this
        setWidgets()
        observeMonsterImage()
        viewModel.listener = this
        viewModel.loadMonsterData()

        return rootView
    }

    private fun setupRecyclerView() {
        vb.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vb.listView.adapter = adapter
        vb.listView.setHasFixedSize(true)
    }

    private fun setWidgets() {
        attachHeaderFragment()
        setupRecyclerView()

        vb.counterTextView.setOnClickListener { onHappyClicked() }
        vb.footerTextView.setOnClickListener { onSadClicked() }
        vb.subtitleView.setOnClickListener { onIdleClicked() }
        vb.titleView.setOnClickListener { onEatingClicked() }
        vb.monsterImage.setOnClickListener { onBackClicked() }
        vb.actionButton.setOnClickListener { onNavigateClicked() }
    }

    // --- UI Handlers ---

    private fun onHappyClicked() {
        activity?.let {
            activityTabBar.messageStore.playMonsterAnimation("happy", null)
        }
    }

    private fun onSadClicked() {
        activity?.let {
            activityTabBar.messageStore.playMonsterAnimation("sad", null)
        }
    }

    private fun onIdleClicked() {
        activity?.let {
            activityTabBar.messageStore.playMonsterAnimation("idle", null)
        }
    }

    private fun onEatingClicked() {
        activity?.let {
            // Uses the first token's ticker as the food, or no food when the token list is empty.
            val ticker = if (viewModel.tokens.isEmpty()) null else viewModel.tokens[0].currency.ticker
            activityTabBar.messageStore.playMonsterAnimation("eating", ticker)
        }
    }

    private fun onBackClicked() {
        activityTabBar.goBack()
    }

    private fun onNavigateClicked() {
        findNavController().navigateSafely(ActionNavDirections.actionTest())
    }

    // --- Data Observers ---

    private fun observeMonsterImage() {
        // Tied to viewLifecycleOwner, so it is dropped when the view is destroyed and has to be
        // registered again on every onCreateView.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading && viewModel.game != null && viewModel.monster != null && activity != null) {
                // The image loads only after loading has finished with both a game and a monster
                // present.
                AvatarUtils.helper.loadAnyImage(context, vb.monsterImage, viewModel.monster!!.imageUrl)
            }
            // Runs on every emission, whether loading or not, so the list follows the view model's
            // tokens.
            refreshTokenAdapter()
        }
    }
}
