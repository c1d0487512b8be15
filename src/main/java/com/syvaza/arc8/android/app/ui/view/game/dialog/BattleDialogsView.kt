/*
 * Builds the battle overlay. The dialog layout is inflated at construction, and its background
 * catches clicks and is shown only while the screen state is PAUSE or ERROR. setBattleState loads
 * the game image and passes the same controls, view model, state and lifecycle owner to the paused
 * and error dialogs.
 */
package com.syvaza.arc8.android.app.ui.view.game.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.battle.BattleViewModel
import app.image.AvatarUtils
import app.viewmodel.GamePresenter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls
import com.syvaza.arc8.android.app.ui.view.game.GameplayInterface

class BattleDialogsView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Holds what inflate returns, which is this layout itself because this view is passed as the
     * parent.
     */
    lateinit var root: View

    /**
     * Inflating at construction makes the dialog views findable before setBattleState runs.
     */
    init {
        init()
    }

    private fun init() {
        root = inflate(context, R.layout.layout_game_dialogs, this)
        // Swallows clicks so they don't reach the views underneath
        findViewById<FrameLayout>(R.id.backgroundView).setOnClickListener {

        }
    }

    fun setBattleState(
        callback: GameControls,
        gameLiveData: BattleViewModel,
        gameState: MutableLiveData<GamePresenter.ScreenState>,
        lifecycleOwner: LifecycleOwner,
        gameplayInterface: GameplayInterface
    ) {

        // Observation ends with lifecycleOwner; calling setBattleState again adds another
        // observer.
        gameState.observe(lifecycleOwner) { c ->
            findViewById<FrameLayout>(R.id.backgroundView).visibility =
                if (c == GamePresenter.ScreenState.PAUSE || c == GamePresenter.ScreenState.ERROR) View.VISIBLE else View.GONE
        }

        AvatarUtils.loadUrlImage(
            context,
            findViewById<ImageView>(R.id.gameImage),
            gameLiveData.game.image
        )

        // Both dialogs get identical arguments and observe gameState on their own.
        findViewById<PausedGameDialog>(R.id.pausedBattleDialog).setData(
            callback,
            gameLiveData,
            gameState,
            lifecycleOwner, gameplayInterface
        )

        findViewById<SomethingHappenedGameDialog>(R.id.somethingHappenedDialog).setData(
            callback,
            gameLiveData,
            gameState,
            lifecycleOwner, gameplayInterface
        )
    }
}
