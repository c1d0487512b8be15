/*
 * Hosts a web view that shows a monster, with a message list and a loading view, and drives a
 * MonsterEvolutionPresenter obtained through Koin. On the first onCreateView it builds the view,
 * wires the list and web view, copies the web view's gameGateway into the presenter, and binds
 * data 500 ms later. Later calls reuse the cached rootView. showActiveMonster and
 * showInactiveMonster send the stored monster through updateMonster. While the loading view is
 * visible, updateMonster re-sends the monster every 7 s until onGameReady hides the loading view.
 * Messages from incomeMessage are appended to the list on the UI thread.
 */
package app.navigation

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.currency.adapter.TextListAdapter
import app.databinding.MonsterWebBinding
import app.viewmodel.GamePresenter
import app.viewmodel.MonsterEvolutionPresenter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonsterFragment : BaseDataBindingFragment<MonsterWebBinding>(), UsedWebView.Callback,
    MonsterEvolutionPresenter.EvolutionView {
    /**
     * Holds the current, active, inactive and pending monster slots that this fragment fills and
     * clears.
     */
    val viewModel: MonsterEvolutionPresenter by viewModel()

    /**
     * Created in setupRecyclerView, so addMessage before the view is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TextListAdapter
    private val stateLiveData = MutableLiveData<Any>()
    /**
     * Nullable; when no listener is set, hideLoading only hides the container.
     */
    private var listener: HideListener? = null
    var state = MonsterMode.INIT
    /**
     * True while a 7 s delayed re-send from updateMonster is queued, so at most one is queued at
     * a time.
     */
    private var delayedPending = false

    /**
     * Uses a vertical list, and turns off change animations so the full refresh in addMessage does
     * not animate rows. The cast requires the recycler view's item animator to be a
     * SimpleItemAnimator.
     */
    private fun setupRecyclerView(vb: MonsterWebBinding) {
        adapter = TextListAdapter(context = requireContext())
        vb.recyclerView.adapter = adapter
        vb.recyclerView.setHasFixedSize(false)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        vb.recyclerView.layoutManager = linearLayoutManager
        (vb.recyclerView.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }
    }

    interface HideListener {
        fun onHide()
    }

    fun setListener(l: HideListener?) {
        listener = l
    }

    override fun layoutId() = R.layout.fragment_monster_game

    /**
     * Hiding the loading view here ends the 7 s re-send loop, because updateMonster and
     * onDelayedMonsterSelected only re-send while it is visible.
     */
    override fun onGameReady() {
        vb.loadingView.visibility = View.GONE
    }

    override fun hideLoading() {
        vb.container.visibility = View.GONE
        listener?.onHide()
    }

    /**
     * The gateway is copied from the web view before init. Data binding runs 500 ms later on the
     * main looper, and the message list starts hidden.
     */
    private fun setupWebView(binding: MonsterWebBinding) {
        setupRecyclerView(binding)
        viewModel.gameGateway = vb.webView.gameGateway
        binding.webView.init(requireActivity(), this)
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        Handler().postDelayed({ bindMonsterData(binding) }, 500)
        setWebViewVisible(false)
    }

    private fun bindMonsterData(binding: MonsterWebBinding) {
        try {
            binding.webView.setData(
                viewModel,
                viewModel.session,
                viewModel.state,
                viewLifecycleOwner
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Empties all four monster slots and shows the loading view again, so the next updateMonster
     * starts re-sending. It does nothing while the fragment is not added.
     */
    fun resetView() {
        if (isAdded) {
            viewModel.currentMonster = null
            viewModel.inactiveMonster = null
            viewModel.activeMonster = null
            viewModel.pendingMonster = null
            vb.loadingView.visibility = View.VISIBLE
            vb.webView.clearCache()
        }
    }

    /**
     * Goes back through showActiveMonster, so while the fragment is not added the check repeats
     * every 100 ms.
     */
    private fun retryShowActive() {
        showActiveMonster()
    }

    private fun retryShowInactive() {
        showInactiveMonster()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Files the monster as active or inactive by monster.active and tells the presenter through
     * onEvolutionReady; it does not call updateMonster.
     */
    fun showMonster(monster: Monster) {
        viewModel.currentMonster = monster
        if (monster.active) {
            viewModel.activeMonster = monster
        } else {
            viewModel.inactiveMonster = monster
        }
        viewModel.onEvolutionReady(monster)
    }

    /**
     * Example: with activeMonster true and no active monster stored, the result falls to
     * currentMonster's background. If that is null, or anything throws, the result is
     * R.drawable.bg_menu_circle.
     */
    fun getBackgroundImageId(activeMonster: Boolean): Int {
        return kotlin.runCatching {
            when {
                activeMonster && viewModel?.activeMonster != null -> viewModel?.activeMonster?.backgroundImage
                !activeMonster && viewModel?.inactiveMonster != null -> viewModel?.inactiveMonster?.backgroundImage
                else -> viewModel?.currentMonster?.backgroundImage
            }
        }.getOrNull() ?: R.drawable.bg_menu_circle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On reuse, only the observers and the web view data are bound again, to the new
        // viewLifecycleOwner. The adapter, the gateway and the evolutionView link stay as they
        // were.
        if (rootView != null) {
            setupObservers(vb)
            vb.webView.setData(
                viewModel,
                viewModel.session,
                viewModel.state,
                viewLifecycleOwner
            )
            return rootView
        }
        // First pass: the view is built, then wired in this order: binding variables, web view,
        // observers, presenter lifecycle.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.monster = viewModel
        vb.webOptions = this
        setupWebView(vb)
        setupObservers(vb)
        viewModel.bindViewLifecycle(viewLifecycleOwner)
        viewModel.evolutionView = this
        return rootView
    }

    enum class MonsterMode {
        INIT, PLAY, INVENTORY, EVOLUTION, MONSTER_STATS, TEST;
    }

    /**
     * Needs viewModel.gameGateway, which setupWebView sets.
     */
    fun playMonsterAnimation(animationType: String, foodTicker: String?) {
        viewModel.gameGateway.showMonsterAnimation(animationType, foodTicker)
    }

    /**
     * With no inactive monster stored, only the spinner starts. When the fragment is not added,
     * the call retries every 100 ms until it is.
     */
    fun showInactiveMonster() {
        if (isAdded) {
            vb.loadingView.startSpinner()

            viewModel.inactiveMonster?.let { updateMonster(it) }
        } else {
            Handler().postDelayed({ retryShowInactive() }, 100)
        }
    }

    fun showActiveMonster() {
        if (isAdded) {
            vb.loadingView.startSpinner()
            viewModel.activeMonster?.let { updateMonster(it) }
        } else {
            Handler().postDelayed({ retryShowActive() }, 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    // While the loading view is still shown, the monster is sent again after a delay.
    fun updateMonster(monster: Monster, selected: Boolean = false) {
        try {
            // The third argument tells the presenter whether the loading view is still visible.
            viewModel.showMonster(monster, selected, vb.loadingView.visibility == View.VISIBLE)
            // Example: a call at 0 s while loading queues a re-send for 7 s. A second call at 3 s
            // sends at once but queues nothing. At 7 s the flag is cleared and updateMonster runs
            // again, queuing 14 s if the view is still loading.
            if (!delayedPending && vb.loadingView.visibility == View.VISIBLE) {
                delayedPending = true
                Handler().postDelayed({
                    onDelayedMonsterSelected(monster, selected)
                }, 7000)

            }
        } catch (e: Exception) {
            // A failed send is retried after 7 s whatever the flag holds. onRetryMonsterSelected
            // clears the flag first.
            Handler().postDelayed({ onRetryMonsterSelected(monster, selected) }, 7000)
        }
    }

    private fun onDelayedMonsterSelected(
        monster: Monster,
        selected: Boolean
    ) {
        // The re-send goes ahead only while the fragment is added and still loading. Otherwise
        // nothing is sent and the flag is left set.
        if (isAdded && vb.loadingView.visibility == View.VISIBLE) {
            delayedPending = false
            updateMonster(monster, selected)
        }
    }

    private fun onRetryMonsterSelected(monster: Monster, selected: Boolean) {
        if (isAdded) {
            delayedPending = false
            updateMonster(monster, selected)
        }
    }

    override fun incomeMessage(message: String) {
        // The adapter and list are touched on the main thread. With no activity, the message is
        // dropped.
        activity?.runOnUiThread {
            addMessage(message)
        }
    }

    private fun addMessage(message: String) {
        adapter.texts.add(message)
        adapter.notifyDataSetChanged()
        // This scrolls to the newly added last item; with 3 messages that is position 2.
        vb.recyclerView.scrollToPosition(adapter.texts.size - 1)
    }

    private fun setupObservers(binding: MonsterWebBinding) {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                GamePresenter.ScreenState.DOWNLOADING_GAME -> Unit
                else -> Unit
            }
        }
    }

    /**
     * Changes only the message list's visibility; false makes it GONE, so it takes no layout
     * space.
     */
    fun setWebViewVisible(show: Boolean) {
        vb.recyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
