/*
 * Built without arguments; after the view is created, card and background taps are swallowed, and
 * closeBtn2, with its press-scale effect, is the one view wired here to dismiss the dialog with
 * animation.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect

/**
 * Tells what the mining screen's count of occupied and unlocked slots means.
 */
class UsersCountDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create() = UsersCountDialog()
    }

    override fun getLayoutResId(): Int = R.layout.dialog_users_count

    /**
     * requireView() throws when the view does not exist, so this works only between view creation
     * and destruction.
     */
    override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
            addPressScaleEffect()
            setOnClickListener { dismissWithAnimation() }
        }
    }
}
