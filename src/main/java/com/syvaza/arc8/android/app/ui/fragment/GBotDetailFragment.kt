/*
 * Shows the detail screen for one NFT passed in through navigation arguments, with a full layout
 * for a G-Bot and a reduced one for any other NFT. onCreateView sets up data binding and widgets,
 * registers the LiveData observers, then binds the arguments to NftDetailViewModel and starts a
 * load. The loading observer then fills the whole screen from viewModel.nft, and a separate video
 * observer plays a looping clip over the static image. Profile-image downloads go through a
 * storage permission request below Android Q, and pendingImageUrl carries the URL from onDownload
 * to onRequestPermissionsResult.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.SwitchIconsView
import com.syvaza.arc8.android.app.ui.view.gbot.GBotProfileImageView
import app.currency.adapter.BindingListAdapter
import app.databinding.GBotDetailBinding
import app.image.AvatarUtils
import app.image.DateUtils
import app.image.ViewAnimations
import app.nav.util.lazyNone
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.nav.util.showToast
import app.navigation.GBotDetailArgs
import app.navigation.SendNftFragmentDirections
import app.ui.gamecards.GameClickListener
import app.util.AppUtils
import app.viewmodel.NftDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for game cards in the list and as the ProfileImageListener that the
 * profile image view calls back for download and set-picture actions.
 */
class GBotDetailFragment :
    BaseDataBindingFragment<GBotDetailBinding>(),
    GameClickListener,
    GBotProfileImageView.ProfileImageListener {

    /**
     * Requested together as one array; onRequestPermissionsResult reads grantResults[0] and [1] in
     * this same read-then-write order.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Matched in onRequestPermissionsResult so results from any other permission request are
     * ignored.
     */
    private val permissionRequestCode: Int = 35
    /**
     * Set only when a download has to wait for the permission dialog, and read once the result
     * arrives.
     */
    private var pendingImageUrl: String? = null

    private val args by navArgs<GBotDetailArgs>()
    private val viewModel: NftDetailViewModel by viewModel()
    /**
     * Created on first access in setupRecyclerView; later loads replace its items rather than
     * creating a new adapter.
     */
    private val adapter by lazyNone { BindingListAdapter() }

    /**
     * Requires the host activity to be MainActivityTabBar; only the game id is passed on and the
     * section type is not used.
     */
    override fun onGameClick(game: Game, section: RemoteEvent.Companion.GameSectionType) {
        (activity as MainActivityTabBar).openGame(game.id)
    }

    /**
     * run makes the view model the receiver, so its LiveData fields are referenced directly below
     * and the same instance is handed to the base initObserver.
     */
    private fun observeViewModel() = viewModel.run {
        super.initObserver(this)
        // True shows the profile-updated toast; false only logs the claim-failure message.
        enabledLiveData.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                activity?.showToast(getString(R.string.text_profile_updated))
            } else {
                logFragmentMessage(getString(R.string.claim_fail_message))
            }
        }
        // Nothing is rendered while the emitted value is true, so the refresh spinner keeps
        // spinning until a false value arrives.
        loadingLiveData.observe(viewLifecycleOwner) { isEmpty ->
            if (!isEmpty) {
                vb.swipeRefresh.isRefreshing = false
                vb.labelText.text = viewModel.nft.getName()
                val avatarUtils = AvatarUtils

                avatarUtils.loadRoundedImage(
                    requireContext(),
                    vb.image,
                    viewModel.nft.getImage(),
                    42
                )

                // A G-Bot gets rarity frame, stats, cores, utility panel and a possible send
                // button from nft.gBot; any other NFT hides those and uses the collection on
                // nft.nft.
                if (viewModel.nft.isGbot()) {
                    // A rarity that maps to NONE hides the frame instead of drawing an icon.
                    if (GBot.rarityOf(viewModel.nft.gBot!!.rarity) == GBot.Companion.Rarity.NONE) {
                        vb.profileFrame.visibility = View.GONE
                    } else {
                        vb.profileFrame.visibility = View.VISIBLE
                        vb.profileFrame.setImageResource(GBot.getRarityIcon(viewModel.nft.gBot!!.rarity))
                    }

                    vb.statsLayout.visibility = View.VISIBLE

                    // Current and max values are split across two views, so cop 3 and mop 10
                    // display as "3" and "/10".
                    vb.rankText.text = viewModel.nft.gBot!!.stats.cop.toString()
                    vb.valueText.text = "/${viewModel.nft.gBot!!.stats.mop}"
                    vb.nameText.text = viewModel.nft.gBot!!.walletAddress

                    bindStats()

                    // Sending is offered only for a bot owned by the internal wallet from the
                    // arguments and whose canSend is true; every other case hides the button.
                    if (TextUtils.equals(viewModel.nft.gBot!!.walletAddress, args.internalWalletAddress)) {
                        if (viewModel.nft.gBot!!.canSend()) {
                            vb.actionButton.visibility = View.VISIBLE
                            vb.actionButton.setOnClickListener {
                                findNavController().navigateSafely(
                                    SendNftFragmentDirections.actionToSendNft(
                                        viewModel.nft.gBot!!
                                    )
                                )
                            }
                        } else {
                            vb.actionButton.visibility = View.GONE
                        }
                    } else {
                        vb.actionButton.visibility = View.GONE
                    }

                    // Collection image and level text come from the first exclusive game; a
                    // missing entry or collection passes null through to the image loader and
                    // text.
                    val hasGames = viewModel.exclusiveGames.isNotEmpty()

                    if (hasGames) {
                        avatarUtils.loadRoundedImage(
                            requireContext(),
                            vb.collectionImage,
                            viewModel.exclusiveGames[0].entry?.collection?.imageSmall,
                            12
                        )
                        vb.levelText.text = viewModel.exclusiveGames[0].entry?.collection?.name
                    }

                    vb.lockBadge.setData(viewModel.nft.gBot!!)

                    // Applied after setData so the claim-on-web text and hidden cooldown replace
                    // what setData put on the badge.
                    if (viewModel.nft.gBot!!.shouldClaimOnWeb()) {
                        vb.lockBadge.hideCooldown()
                        vb.lockBadge.setText(getString(R.string.text_claim_on_web))
                    }

                    // A locked bot is drawn at 25% opacity.
                    vb.image.alpha = if (!viewModel.nft.gBot!!.isLocked()) {
                        1f
                    } else {
                        0.25f
                    }

                    vb.coresLayout.visibility = View.VISIBLE

                    showEnergyCores(viewModel.nft.gBot!!)

                    vb.utilityPanel.visibility = View.VISIBLE
                    vb.utilityPanel.setImage(viewModel.nft.gBot!!.secondaryImageUrl)

                    // Without a profile picture the icon switch is hidden; otherwise the profile
                    // image view gets the URL plus this fragment as listener for onDownload and
                    // onSetProfilePicture.
                    if (viewModel.nft.gBot?.profilePicture.isNullOrEmpty()) {
                        vb.switchIcons.visibility = View.GONE
                    } else {
                        vb.switchIcons.visibility = View.VISIBLE
                        vb.profileImageView.bindActions(
                            viewModel.nft.gBot!!.profilePicture!!,
                            this@GBotDetailFragment
                        )
                        // The profileImage view is looked up by id from the root view rather than
                        // through the binding.
                        avatarUtils.loadAnyImage(
                            context,
                            requireView().findViewById<ImageView>(R.id.profileImage),
                            viewModel.nft.gBot!!.profilePicture
                        )
                    }
                } else {
                    // This branch dereferences nft.nft with !!, so a non-G-Bot item must carry
                    // that object.
                    avatarUtils.loadRoundedImage(
                        requireContext(),
                        vb.collectionImage,
                        viewModel.nft.nft!!.nftCollection.imageSmall,
                        12
                    )
                    vb.levelText.text = viewModel.nft.nft!!.nftCollection.name
                    vb.profileFrame.visibility = View.GONE

                    vb.statsLayout.visibility = View.GONE
                    vb.footer.visibility = View.GONE
                    vb.secondaryStats.visibility = View.GONE

                    vb.nameText.text = viewModel.nft.nft!!.walletAddress
                    vb.actionButton.visibility = View.GONE

                    vb.lockBadge.setData(viewModel.nft.nft!!)

                    // Dim the image while the cooldown period is still running
                    vb.image.alpha = if (viewModel.nft.nft!!.cooldownPeriodTimestamp != null) {
                        // A cooldown that has ended gives 0 or less remaining and full opacity;
                        // with 5000 ms still left the image drops to 0.25.
                        if (DateUtils.getRemainingMillis(viewModel.nft.nft!!.cooldownPeriodTimestamp) <= 0) {
                            1f
                        } else {
                            0.25f
                        }
                    } else {
                        1f
                    }

                    vb.coresLayout.visibility = View.GONE

                    vb.utilityPanel.visibility = View.GONE

                    vb.switchIcons.visibility = View.GONE
                }

                // Sections are rebuilt from exclusiveGames on each load; the unchecked cast relies
                // on buildSections returning items the adapter can render.
                if (viewModel.exclusiveGames.isNotEmpty()) {
                    vb.list.visibility = View.VISIBLE
                    @Suppress("UNCHECKED_CAST")
                    adapter.replaceItems(viewModel.buildSections() as List<ViewType>)
                } else {
                    vb.list.visibility = View.GONE
                }

                // Hidden once content has been bound on this load.
                vb.container.visibility = View.GONE
            }
        }
        videoUriLiveData.observe(viewLifecycleOwner) { videoUri ->
            if (viewModel.nft.gBot!!.isLocked())  {
                return@observe
            }

            // setAudioFocusRequest exists on VideoView from API 26; AUDIOFOCUS_NONE keeps playback
            // from taking audio focus from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vb.video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
            }

            if (videoUri == null) {
                return@observe
            }

            // The video view is shown before preparation finishes; the static image stays under it
            // until the fade-out.
            vb.video.visibility = View.VISIBLE
            // Once prepared, the clip loops, and the static image fades out through ViewAnimations
            // with 20L and 100L as arguments.
            vb.video.setOnPreparedListener { mp ->
                mp.isLooping = true
                mp.start()

                ViewAnimations.fadeOutWithDelay(vb.image, 20L, 100L)
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to its
            // completion callback; the view model's saveVideo runs instead.
            vb.video.setOnErrorListener { _, _, _ ->
                viewModel.saveVideo()
                true
            }
            // An IllegalStateException from setVideoURI is only printed, leaving the video view
            // visible with no source.
            try {
                vb.video.setVideoURI(videoUri)
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        vb.list.layoutManager = layoutManager
        vb.list.adapter = adapter
    }

    /**
     * Each of the five icons is filled when the core count reaches its position: 3 cores fill
     * core1 to core3 and leave core4 and core5 empty, while a count above 5 fills all five and the
     * number text still shows the real count.
     */
    private fun showEnergyCores(gbot: GBot) {
        requireView().findViewById<TextView>(R.id.coresCount).text = gbot.stats.energyCores.toString()
        requireView().findViewById<ImageView>(R.id.core1).setImageResource(
            if (gbot.stats.energyCores < 1) {
                R.drawable.shape_empty_core
            } else {
                R.drawable.shape_core
            }
        )
        requireView().findViewById<ImageView>(R.id.core2).setImageResource(
            if (gbot.stats.energyCores < 2) {
                R.drawable.shape_empty_core
            } else {
                R.drawable.shape_core
            }
        )
        requireView().findViewById<ImageView>(R.id.core3).setImageResource(
            if (gbot.stats.energyCores < 3) {
                R.drawable.shape_empty_core
            } else {
                R.drawable.shape_core
            }
        )
        requireView().findViewById<ImageView>(R.id.core4).setImageResource(
            if (gbot.stats.energyCores < 4) {
                R.drawable.shape_empty_core
            } else {
                R.drawable.shape_core
            }
        )
        requireView().findViewById<ImageView>(R.id.core5).setImageResource(
            if (gbot.stats.energyCores < 5) {
                R.drawable.shape_empty_core
            } else {
                R.drawable.shape_core
            }
        )
    }

    /**
     * Attack, defence and HP each get their own widget, and the six remaining types share the
     * secondary block; every widget receives both current and starting stats.
     */
    private fun bindStats() {
        vb.footer.visibility = View.VISIBLE
        vb.secondaryStats.visibility = View.VISIBLE
        vb.mainStats.bindStats(
            viewModel.nft.gBot!!.stats,
            viewModel.nft.gBot!!.startingStats,
            GBotStats.GBotStatType.ATTACK
        )
        vb.secondaryMainStats.bindStats(
            viewModel.nft.gBot!!.stats,
            viewModel.nft.gBot!!.startingStats,
            GBotStats.GBotStatType.DEFENCE
        )
        vb.mainStatsExtra.bindStats(
            viewModel.nft.gBot!!.stats,
            viewModel.nft.gBot!!.startingStats,
            GBotStats.GBotStatType.HP
        )
        vb.secondaryStats.bindStats(
            viewModel.nft.gBot!!.stats,
            viewModel.nft.gBot!!.startingStats,
            arrayListOf(
                GBotStats.GBotStatType.SPEED,
                GBotStats.GBotStatType.STRENGTH,
                GBotStats.GBotStatType.BATTERY,
                GBotStats.GBotStatType.LUCK,
                GBotStats.GBotStatType.SPECIAL,
                GBotStats.GBotStatType.CRITICAL
            )
        )
    }

    /**
     * The media area height is the screen width minus 32 dp, converted to pixels, so a 392 dp wide
     * screen gives a 360 dp tall area.
     */
    private fun setWidgets() {
        val params = vb.mediaLayout.layoutParams as FrameLayout.LayoutParams
        params.height = AppUtils.dpToPx(AppUtils.getScreenWidthDp(requireContext()) - 32, requireContext())
        vb.mediaLayout.layoutParams = params
        // Moves the refresh spinner's end position down to 120 dp.
        vb.swipeRefresh.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        // Pull-to-refresh reloads through the view model; the loading observer clears isRefreshing
        // when data arrives.
        vb.swipeRefresh.setOnRefreshListener { viewModel.loadData() }
        setupRecyclerView()
        vb.switchIcons.setIcons(
            R.drawable.ic_bot_empty,
            R.drawable.ic_bot_filled_white,
            object : SwitchIconsView.OnSwitchListener {
                // Index 0 hides the logo and profile image view; any other index shows both.
                override fun onSwitched(index: Int) {
                    if (index == 0) {
                        vb.logo.visibility = View.GONE
                        vb.profileImageView.visibility = View.GONE
                    } else {
                        vb.logo.visibility = View.VISIBLE
                        vb.profileImageView.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout; vb is used right after this, so binding and widget
        // setup must come later.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.model = viewModel
        vb.fragment = this

        // The view model keeps a reference to this fragment through its listener field.
        viewModel.listener = this

        setWidgets()
        observeViewModel()

        // Arguments are bound before loadData so the load works on this NFT and wallet, after the
        // observers above are in place.
        viewModel.bind(args.nft, args.internalWalletAddress)
        viewModel.loadData()

        return rootView
    }

    override fun layoutId(): Int = R.layout.fragment_g_bot_detail

    /**
     * Downloads at once on Android Q and above, or when both storage permissions are already
     * granted.
     */
    override fun onDownload(imageUrl: String) {
        val readStorageResult = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writeStorageResult = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Below Q, missing either permission stores the URL and asks for both; the download then
        // waits for onRequestPermissionsResult.
        if ((readStorageResult != PackageManager.PERMISSION_GRANTED || writeStorageResult != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            pendingImageUrl = imageUrl
            requestPermissions(
                permissions, permissionRequestCode
            )
        } else {
            AvatarUtils.downloadImage(
                requireContext(),
                imageUrl, "G-Bot profile image"
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both permissions must be granted; a partial grant or denial downloads nothing.
        if (requestCode == permissionRequestCode && grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                // Returns early if the fragment is detached or no URL was stored.
                if (context == null || TextUtils.isEmpty(pendingImageUrl)) {
                    return
                }
                AvatarUtils.downloadImage(
                    requireContext(),
                    pendingImageUrl!!, "G-Bot profile image"
                )
            } catch (ex: SecurityException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Only asks the view model to refresh ownership; the image URL passed in is not used.
     */
    override fun onSetProfilePicture(imageUrl: String) {
        viewModel.refreshOwnership()
    }
}
