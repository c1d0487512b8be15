/*
 * Shows one game's detail screen: a header with the game's still image and optional video, a list
 * of items from the view model, and entry points to the tutorial sheet, battles and tournaments.
 * onCreateView registers the observers and sizes the header from the view model's autoplay
 * setting. It then binds the layout and wires the views, and asks the view model to load data 400
 * ms later. Scrolling fades the header and brings in the top blur view. Whether the header is
 * expanded decides if pull-to-refresh reloads the data or grows a collapsed header to 480 dp and
 * starts its video.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.GameDetailFragmentArgs
import app.navigation.AppNavDirections
import app.navigation.GameDirections
import app.image.AvatarUtils
import app.currency.adapter.BindingListAdapter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.adapter.item.battle.BattleModeItem
import com.syvaza.arc8.android.app.adapter.item.common.FragmentCallbacks
import app.tournament.ui.TournamentViewType
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import remote.api.ApiResult
import app.databinding.GameDetailBinding
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.nav.util.show
import com.syvaza.arc8.android.app.extensions.showError
import app.image.ViewAnimations
import com.syvaza.arc8.android.app.model.battle.BattleMode
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import sheet.NoEntrySheet
import app.dialog.GameInfoDialog
import app.util.AppUtils
import app.viewmodel.GameDetailViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment itself is handed to the view model as all three listeners, so list item clicks come
 * back to onTournamentClick and onBattleModeClick.
 */
class GameDetailFragment : BaseBindingFragment<GameDetailBinding>(), FragmentCallbacks,
        TournamentViewType.TournamentCallback, BattleModeItem.BattleModeClickListener {

    private val viewModel: GameDetailViewModel by viewModel()
    private val navArgs: GameDetailFragmentArgs by navArgs()
    private val adapter by lazyNone { BindingListAdapter() }
    /**
     * Assigned only in showBattleSheet; reading it before the first tutorial click throws.
     */
    private lateinit var bottomSheet: GameInfoDialog


    /**
     * False once the header has been shrunk to 320 dp; adjustHeights sets it back to true.
     * updateRefreshOffset reads it to choose what a pull-to-refresh does.
     */
    private var headerExpanded = true

    /**
     * Header height in pixels, used as the divisor for the scroll fade; reset whenever the header
     * height changes.
     */
    private var scrollRange = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets gameImage animate in from the previous screen; its transitionName is set in
        // bindGameInfo.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.image_shared_element_transition)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_game_detail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        observeViewModel()

        rootView = super.onCreateView(inflater, container, savedInstanceState)


        // The game shown by the view model is the navigation argument, as are the name, image and
        // video.
        viewModel.setGame(navArgs.game)

        // Without autoplay, the header and its spacer are both set to 320 dp so the reserved space
        // keeps matching the header, and the header counts as collapsed.
        if (!viewModel.shouldAutoplay()) {
            headerExpanded = false
            val params = vb.headerLayout.layoutParams as CoordinatorLayout.LayoutParams

            params.height = AppUtils.dpToPx(320, requireContext())
            vb.headerLayout.layoutParams = params


            val headerSpaceParams = vb.headerSpace.layoutParams as LinearLayout.LayoutParams

            headerSpaceParams.height = AppUtils.dpToPx(320, requireContext())
            vb.headerSpace.layoutParams = headerSpaceParams
        }
        // Holds 320 dp in pixels when collapsed, otherwise whatever height the layout declares.
        scrollRange = vb.headerLayout.layoutParams.height


        viewModel.setListeners(this, this, this)

        vb.setViewModel(viewModel)
        vb.setFragment(this)

        setupViews(vb)

        // Data loading runs 400 ms after view creation, posted on a Handler rather than called
        // inline.
        Handler().postDelayed({
            loadVideo()
        }, 400)
        bindGameInfo()

        return rootView
    }


    /**
     * Loads the game's data, not only the video; results arrive through the item and state
     * observers.
     */
    private fun loadVideo() {
        viewModel.loadData(navArgs.game)
    }


    private fun observeViewModel() {
        // Each new list replaces the adapter's items and stops the refresh spinner, which ends a
        // pull-to-refresh once data arrives.
        viewModel.getItems().observe(viewLifecycleOwner, Observer {
            adapter.replaceItems(it)
            vb.swipeRefreshLayout.isRefreshing = false
        })

        // Only the ERROR status produces a message; every other status is ignored here.
        viewModel.getState().observe(viewLifecycleOwner, Observer {
            if (it.status == ApiResult.Status.ERROR) {
                showError(it.errorMessage)
            }
        })

    }

    /**
     * Hides the play button and sets the URI; the prepared listener then starts playback. On API
     * 26 and later, playback asks for no audio focus.
     */
    private fun setupVideo(vb: GameDetailBinding) {
        ViewAnimations.fadeOut(vb.playImage, 500L)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        vb.videoView.setVideoURI(Uri.parse(navArgs.game.video))


        // When playback ends, the still image and play button fade back in, so tapping play calls
        // this method again.
        vb.videoView.setOnCompletionListener { mp ->
            ViewAnimations.fadeInWithDelay(vb.gameImage, 500L, 0L)
            ViewAnimations.fadeInWithDelay(vb.playImage, 500L, 0L)
        }

        // Scale the video so it fills its container while keeping its aspect ratio
        vb.videoView.setOnPreparedListener { mp ->
            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight
            // Example: a 1920x1080 video gives 1.78 and a 1080x1080 container gives 1.0, so scaleX
            // becomes 1.78; a 0.5 video in the same container gives scaleY 2.0.
            val videoProportion = videoWidth.toFloat() / videoHeight.toFloat()
            val screenWidth = vb.videoLayout.width
            val screenHeight = vb.videoLayout.height
            val screenProportion = screenWidth.toFloat() / screenHeight.toFloat()

            if (videoProportion >= screenProportion) {
                vb.videoView.scaleX = videoProportion / screenProportion
            } else {
                vb.videoView.scaleY = screenProportion / videoProportion
            }

            // The still image fades out only once the video is ready, so it covers the view while
            // loading.
            ViewAnimations.fadeOut(vb.gameImage, 500L)

            mp.start()

        }
    }

    private fun bindGameInfo() {
        // Uses the small image value as the shared element name, while the image loaded below is
        // the large one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vb.gameImage.transitionName = navArgs.game.image
        }

        AvatarUtils.loadUrlImage(vb.gameImage.context, vb.gameImage, navArgs.game.imageLarge)
        vb.gameName.text = navArgs.game.name
        vb.playersCount.text = navArgs.game.getPlayersCount()
    }

    private fun updateScrollAlpha(scrollY: Int) {

        // Example: scrollRange 1000 and scrollY 500 give scrollRate 65 and headerOpacity 1 -
        // 0.65*1.3 = 0.155; opacity reaches zero near scrollRate 77, about 59% of scrollRange.
        val scrollRate = (scrollY.toFloat() / scrollRange * 100) * 1.3f

        val headerOpacity = 1 - (scrollRate / 100) * 1.3f
        vb.headerLayout.alpha = headerOpacity
        vb.headerSpace.alpha = headerOpacity
        // The blur fades in over scrollRate 90 to 100; at 95 its alpha is 0.5.
        if(scrollRate > 90){
            vb.blurViewTop.alpha = (scrollRate-90)/10
        } else vb.blurViewTop.alpha = 0f


    }

    /**
     * The refresh listener is replaced on each call, so only the latest header state applies.
     */
    private fun updateRefreshOffset(){
        val fragment = this

        // Expanded: the spinner sits 120 dp down and a pull reloads data. Collapsed: the spinner
        // is offset -120 dp and a pull grows the header, then stops the spinner at once.
        if (headerExpanded){
            vb.swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120,requireContext()))
            vb.swipeRefreshLayout.setOnRefreshListener { fragment.viewModel.refresh() }
        }else {
            vb.swipeRefreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(-120,requireContext()))
            vb.swipeRefreshLayout.setOnRefreshListener {
                fragment.adjustHeights()
                vb.swipeRefreshLayout.isRefreshing = false
            }
        }

    }

    /**
     * Grows the header and spacer to 480 dp and updates scrollRange so the fade uses the new
     * height. It then starts the video and switches refresh back to reloading.
     */
    private fun adjustHeights(){
        val params = vb.headerLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.height = AppUtils.dpToPx(480, requireContext())
        vb.headerLayout.layoutParams = params
        scrollRange = params.height


        val headerSpaceParams = vb.headerSpace.layoutParams as LinearLayout.LayoutParams
        headerSpaceParams.height = AppUtils.dpToPx(480, requireContext())
        vb.headerSpace.layoutParams = headerSpaceParams


        setupVideo(vb)

        headerExpanded = true
        updateRefreshOffset()
    }

    private fun setupViews(vb: GameDetailBinding) {

        vb.playImage.show()
        vb.playImage.setOnClickListener {

            setupVideo(vb)
        }
        vb.tutorialLayout.show()
        vb.tutorialLayout.setOnClickListener{
            showBattleSheet()
        }

        setupRecycler()

        ViewAnimations.fadeInWithDelay(vb.gameInfoLayout, 500L, 100L)
        // Autoplay needs both the view model's setting and a non-empty video string.
        if (viewModel.shouldAutoplay() && !TextUtils.isEmpty(navArgs.game.video)) {
            setupVideo(vb)
        }

        vb.scrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int ->
            updateScrollAlpha(scrollY)
        }
        // Sets the starting state before any scroll: header fully opaque and blur hidden.
        updateScrollAlpha(0)
        AppUtils.setupBlurView(activity as MainActivityTabBar, vb.blurViewTop)

        // The tutorial entry fades in only when the game has tutorial screenshots.
        if(!navArgs.game.tutorialScreenshots.isEmpty()){
            ViewAnimations.fadeInWithDelay(vb.tutorialLayout, 500L, 100L)
        }

        updateRefreshOffset()


    }

    private fun setupRecycler() {
        vb.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.adapter = adapter
    }

    override fun onTournamentClick(tournament: Tournament) {

        findNavController().navigateSafely(AppNavDirections.tournamentDetail(tournament, tournament.id))

    }

    override fun onBattleModeClick(item: BattleMode) {
        // With assets still unknown, the balance check is skipped and the battle opens directly.
        // With too few assets, a paid fee shows the token dialog and a free one shows the no-entry
        // sheet. Neither case navigates.
        if (viewModel.getUserRepository().assetsLiveData.value != null) {
            // The non-null check just above covers this value.
            if (!item.entryFee.haveEnough(viewModel.getUserRepository().assetsLiveData.value!!)) {
                if (item.entryFee.isPaid) {
                    (activity as MainActivityTabBar).showTokenDialog(item.entryFee.virtualTokenCents!!)
                } else {
                    NoEntrySheet.create().also { (activity as MainActivityTabBar).showSheet(it) }
                }
                return
            }
        }
        // Without a release value the click does nothing.
        if (viewModel.getGame().release != null) {
            findNavController().navigateSafely(GameDirections.openBattle(null, viewModel.getGame(),item))
        }
    }
    /**
     * Creates a new dialog on each call, keeps it in bottomSheet, shows it through the host
     * activity and then refreshes its tabs.
     */
    fun showBattleSheet(){
        bottomSheet = GameInfoDialog.create(viewModel.getGame())
        (activity as MainActivityTabBar).showDialog(bottomSheet)
        (activity as MainActivityTabBar).refreshTabs()


    }
}
