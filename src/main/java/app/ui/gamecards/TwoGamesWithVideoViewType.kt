/*
 * Renders one list row holding one or two games, each with a preview image and an optional muted,
 * looping video preview played through ExoPlayer. bind resets both video slots, wires the press
 * effects and click listeners, and fills in the second game only when the list has one. Pressing a
 * preview button starts that slot's player and stops the other, so at most one preview plays in
 * the row. The loaded flags and the stored root are shared by the play, start and stop methods, so
 * bind must run before any of them.
 */
package app.ui.gamecards

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.syvaza.android.remote.model.common.RemoteEvent.Companion.GameSectionType
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.game.Game
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import adapter.ViewType

data class TwoGamesWithVideoViewType(
    private val model: ArrayList<Game>,
    private var gameCallback: GameCallback?,
    private val isFirst: Boolean
) : ViewType {

    // layout resource id
    override fun getLayoutId(): Int = R.layout.layout_two_games_with_video_row
    /**
     * True while a player built by startVideo belongs to the first slot. stopVideo(0) resets it so
     * the next press builds a fresh player.
     */
    private var video1Loaded = false
    private var video2Loaded = false
    /**
     * Set by bind. playVideo1, playVideo2 and startVideo dereference it with !!, so they throw if
     * called before binding.
     */
    private var root: View? = null

    /**
     * The row view may still show state from an earlier bind, so both players are hidden and
     * released before anything else is set up.
     */
    override fun bind(root: View) {
        this.root = root
        root.findViewById<PlayerView>(R.id.gameVideo1).visibility = View.GONE
        root.findViewById<PlayerView>(R.id.gameVideo2).visibility = View.GONE

        initVideos()
        root.findViewById<FrameLayout>(R.id.previewBtn1).addPressScaleEffect()
        root.findViewById<FrameLayout>(R.id.previewBtn2).addPressScaleEffect()

        root.findViewById<FrameLayout>(R.id.previewBtn1).setOnClickListener {
            playVideo1()
        }
        root.findViewById<FrameLayout>(R.id.previewBtn2).setOnClickListener {
            playVideo2()
        }

        root.findViewById<LinearLayout>(R.id.game1).setOnClickListener {
            gameCallback?.onGameSectionClick(model[0], GameSectionType.TRENDING)
        }

        AvatarUtils.loadAnyImage(root.context, root.findViewById(R.id.gameImage1), model[0].image)
        root.findViewById<LinearLayout>(R.id.game1).addPressScaleEffect()
        root.findViewById<FrameLayout>(R.id.previewBtn1).isVisible = !TextUtils.isEmpty(model[0].video)
        // With a single game, the second card is INVISIBLE rather than GONE, so it keeps its space
        // and the first card keeps its width.
        if (model.size > 1) {
            root.findViewById<LinearLayout>(R.id.game2).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.subtitle2).text = model[1].name
            root.findViewById<TextView>(R.id.usersCount2).text = model[1].getPlayersCount()

            AvatarUtils.loadAnyImage(root.context, root.findViewById(R.id.gameImage2), model[1].image)
            root.findViewById<LinearLayout>(R.id.game2).addPressScaleEffect()
            root.findViewById<LinearLayout>(R.id.game2).setOnClickListener {
                gameCallback?.onGameSectionClick(model[1], GameSectionType.TRENDING)
            }
            root.findViewById<FrameLayout>(R.id.previewBtn2).isVisible = !TextUtils.isEmpty(model[1].video)
        } else {
            root.findViewById<LinearLayout>(R.id.game2).visibility = View.INVISIBLE
        }

        // The first row starts its first preview at once, which also reports onGameClick for
        // model[0] without a tap.
        if (isFirst) {
            playVideo1()
        }
    }

    fun playVideo1() {
        // The callback fires on every press, even when the video is already playing.
        gameCallback?.onGameClick(model[0])
        // The flag stops a second press from stacking a new player on a slot that already has one.
        // It is set even when the video string is empty, in which case startVideo builds nothing.
        if (!video1Loaded) {
            video1Loaded = true
            // root is non-null only after bind, so this must not run before binding.
            startVideo(model[0].video, root!!.findViewById(R.id.gameVideo1), root!!.findViewById<FrameLayout>(R.id.imageLayout1), root!!.context)
        }
        // Index 1 stops the second slot. For example, tapping preview 1 while preview 2 plays
        // releases player 2 and shows imageLayout2 again.
        stopVideo(1)
    }

    fun playVideo2() {
        gameCallback?.onGameClick(model[1])

        if (!video2Loaded) {
            video2Loaded = true
            startVideo(model[1].video, root!!.findViewById(R.id.gameVideo2), root!!.findViewById<FrameLayout>(R.id.imageLayout2), root!!.context)
        }
        // Index 0 stops the first slot, so starting video 2 ends video 1.
        stopVideo(0)
    }

    /**
     * Builds a data source chain from HTTP, which may cross-protocol redirect, through
     * DefaultDataSource to a cache layer. With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error
     * falls back to the network. The cache is attached only when App.cache exists.
     */
    fun startVideo(video: String?, videoView: PlayerView, imageView: View, context: Context) {
        if (!TextUtils.isEmpty(video)) {
            val mediaItem = MediaItem.fromUri(Uri.parse(video))
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
            val defaultDataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setUpstreamDataSourceFactory(defaultDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            if (App.cache != null) {
                cacheDataSourceFactory.setCache(App.cache!!)
            }
            val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(mediaItem)
            // The player starts muted, loops forever and plays once prepared. The image stays on
            // screen until the listener sees STATE_READY.
            val player = ExoPlayer.Builder(root!!.context).build()

            videoView.setPlayer(player)
            videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            player.setMediaSource(mediaSource)
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
            player.setPlayWhenReady(true)
            player.setVolume(0f)
            player.addListener(PlayerStateListener(videoView, imageView))
            player.prepare()
        }
    }

    /**
     * Index 0 means the first slot and any other value means the second. Safe calls let this run
     * before bind, when root is null.
     */
    fun stopVideo(i: Int) {
        if (i == 0){
            video1Loaded = false
            root?.findViewById<PlayerView>(R.id.gameVideo1)?.player?.stop()
            root?.findViewById<PlayerView>(R.id.gameVideo1)?.player?.release()
            root?.findViewById<FrameLayout>(R.id.imageLayout1)?.isVisible = true
            root?.findViewById<PlayerView>(R.id.gameVideo1)?.visibility = View.GONE
        } else {
            video2Loaded = false
            root?.findViewById<PlayerView>(R.id.gameVideo2)?.player?.stop()
            root?.findViewById<PlayerView>(R.id.gameVideo2)?.player?.release()
            root?.findViewById<FrameLayout>(R.id.imageLayout2)?.isVisible = true
            root?.findViewById<PlayerView>(R.id.gameVideo2)?.visibility = View.GONE
        }
    }

    /**
     * Runs from bind to clear both slots, then calls ViewType's own release.
     */
    fun initVideos() {
        stopVideo(0)
        stopVideo(1)
        super.release()
    }

    override fun data() = model

    interface GameCallback {
        fun onGameClick(game: Game)
        fun onGameSectionClick(game: Game, gameSectionType: GameSectionType)
    }

    /**
     * Shows the video and hides the image only when the player reaches STATE_READY, so buffering
     * never shows a blank player.
     */
    private class PlayerStateListener(
        private val videoView: PlayerView,
        private val imageView: View
    ) : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Swap the preview image for the video once playback is ready
            if (state == Player.STATE_READY) {
                videoView.isVisible = true
                imageView.isVisible = false
            }
        }
    }

    /**
     * Releases both players so no ExoPlayer outlives the row.
     */
    override fun release() {
        stopVideo(0)
        stopVideo(1)
        super.release()
    }
}
