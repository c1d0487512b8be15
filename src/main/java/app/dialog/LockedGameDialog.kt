package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.game.Game
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

/**
 * Dialog for a locked game. The how-to-play button reports the game through GameCallback, whose
 * host opens the game's collection, and then closes.
 */
class LockedGameDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create(game: Game, callback: GameCallback): LockedGameDialog {
            return LockedGameDialog()
                .also { it.game = game }
                .also { d -> d.setCallback(callback) }
        }
    }

    interface GameCallback {
        fun onOpenCollection(game: Game)
    }

    /**
     * Only create sets this, and setWidgets reads it. Reading a lateinit before it is assigned
     * throws, so a dialog the system recreates without it closes instead.
     */
    lateinit var game: Game
    private var callback: GameCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::game.isInitialized) setWidgets() else dismissAllowingStateLoss()
    }

    // Init
    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_locked_game
    }

    // Widget actions
    private fun onHowToPlayClicked(view: View) {
        // The game is reported through onOpenCollection before the close animation starts. Without
        // a callback the button only closes.
        callback?.onOpenCollection(game)
        dismissWithAnimation()
    }

    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClicked(view: View) {
    }

    private fun onBackgroundClicked(view: View) {
    }

    // Helper functions
    private fun setWidgets() {
        AvatarUtils.loadRoundedImage(requireContext(), requireView().findViewById<ImageView>(R.id.lockedGameImage), game.image, 30)

        // The listeners make both frames clickable, so their taps are consumed and do nothing.
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClicked(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClicked(it) }

        val howToPlayBtn = requireView().findViewById<ButtonView>(R.id.howToPlayBtn)
        howToPlayBtn.addPressScaleEffect()
        howToPlayBtn.setOnClickListener { onHowToPlayClicked(it) }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClicked(it) }

        // If entry or its collection is null, null is passed as the format argument.
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.game_is_locked, game.entry?.collection?.name)

    }

    fun setCallback(callback: GameCallback?) {
        this.callback = callback
    }

    /**
     * dismiss() is a no-op. The buttons close this dialog through dismissWithAnimation.
     */
    override fun dismiss() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
