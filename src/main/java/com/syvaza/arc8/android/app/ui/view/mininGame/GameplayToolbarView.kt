/*
 * A toolbar overlay for a game screen that inflates its own layout, sends close, sound and pause
 * taps to a GameControls callback, and shows or hides its controls as the screen state changes.
 * Nothing reaches a caller until bind stores the callback and starts observing the screen state
 * and sound LiveData, so bind must be called after construction. The muted field mirrors the sound
 * LiveData so that the sound button can ask for the opposite value. All child lookups go through
 * findCachedView.
 */
package com.syvaza.arc8.android.app.ui.view.mininGame

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.battle.BattleViewModel
import app.battle.ActionRecord
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import app.viewmodel.GamePresenter

class GameplayToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Null until bind runs, and the safe calls drop any tap made before then.
     */
    var callback: GameControls? = null
    lateinit var root: View
    /**
     * Overwritten by each liveState value in bind, so before the first value arrives a tap on the
     * sound button asks for mute(false).
     */
    var muted: Boolean = true
    val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view by id, caching it once found.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            } else {
                // A miss is not stored, so an absent id is searched again on every call.
                return null
            }
        }
        return view
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with this view as the parent attaches the layout here, so every findCachedView
        // call below can find its children.
        root = inflate(context, 2131558720, this)
        (findCachedView(R.id.closeBtn) as ImageView).addPressScaleEffect()
        (findCachedView(R.id.closeBtn) as ImageView).setOnClickListener {
            callback?.closeBattle()
        }

        (findCachedView(R.id.soundBtn) as ImageView).addPressScaleEffect()
        (findCachedView(R.id.soundBtn) as ImageView).setOnClickListener {
            // Asks for the inverse of the last observed state, so the icon changes only when
            // liveState reports back.
            callback?.mute(!muted)
        }

        findCachedView(R.id.pauseBtn)!!.setOnClickListener {
            callback?.pause(ActionRecord.userTrigger)
        }

        (findCachedView(R.id.toolbarView) as FrameLayout).layoutParams =
            ((findCachedView(R.id.toolbarView) as FrameLayout).layoutParams as LayoutParams).apply {
                // The top margin equals the status bar height, which keeps the toolbar below the
                // status bar.
                setMargins(0, AppUtils.getStatusBarHeight(context.resources), 0, 0)
            }
    }

    fun getEnergyPosition(): IntArray {
        val location = IntArray(2)
        (findCachedView(R.id.energyLayout) as ImageView).getLocationInWindow(location)
        // Shifts the window position by 4dp on each axis, for example (100, 200) at density 2
        // becomes (108, 208).
        location[0] += AppUtils.dpToPx(4, context)
        location[1] += AppUtils.dpToPx(4, context)
        return location
    }

    fun bind(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner
    ) {
        this.callback = callback

        AvatarUtils.loadRoundedImage(context, findCachedView(R.id.gameImage) as ImageView, gameLiveData.game.image, 16)
        (findCachedView(R.id.gameName) as TextView).text = gameLiveData.game.name

        // During gameplay, before the game and while paused, only the pause button can show, and
        // only for single-player games. Every other state shows close, sound, game info and energy
        // and hides pause.
        gameState.observe(lifecycleOwner, Observer {
            if (it == GamePresenter.ScreenState.GAMEPLAY_BATTLE ||
                it == GamePresenter.ScreenState.BEFORE_GAME ||
                it == GamePresenter.ScreenState.PAUSE
            ) {
                (findCachedView(R.id.closeBtn) as ImageView).visibility = View.GONE
                (findCachedView(R.id.soundBtn) as ImageView).visibility = View.GONE
                (findCachedView(R.id.gameInfoLayout) as LinearLayout).visibility = View.GONE
                (findCachedView(R.id.energyLayout) as ImageView).visibility = View.GONE
                findCachedView(R.id.pauseBtn)!!.visibility =
                    if (gameLiveData.game.multiplayer) View.GONE else View.VISIBLE
            } else {
                (findCachedView(R.id.closeBtn) as ImageView).visibility = View.VISIBLE
                (findCachedView(R.id.soundBtn) as ImageView).visibility = View.VISIBLE
                (findCachedView(R.id.gameInfoLayout) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(R.id.energyLayout) as ImageView).visibility = View.VISIBLE
                findCachedView(R.id.pauseBtn)!!.visibility = View.GONE
            }
        })
        gameLiveData.liveState.observe(lifecycleOwner, Observer {
            // Stored before the icon changes so the next sound tap toggles against this value.
            muted = it
            if (it) {
                (findCachedView(R.id.soundBtn) as ImageView).setImageResource(2131231730)
            } else {
                (findCachedView(R.id.soundBtn) as ImageView).setImageResource(2131231731)
            }
        })
    }

}
