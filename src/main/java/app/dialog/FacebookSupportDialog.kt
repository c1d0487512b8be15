/*
 * Shows a dialog that counts down to an end date read from remote config and offers a close
 * control and a sign-up button, each reporting to an optional Listener before dismissing with the
 * base class's animation. create() attaches the listener and onViewCreated wires the widgets
 * through setWidgets. getLayoutResId and getContentView tell AnimatedDialogFragment which layout
 * to inflate and which view holds the dialog body.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.DateUtils
import app.image.RemoteConfigHelper
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TimerView

class FacebookSupportDialog : AnimatedDialogFragment() {

    /**
     * Held only in this instance and set through create() or setCallback; when it is null, the
     * buttons still dismiss but report nothing.
     */
    private var callback: Listener? = null

    companion object {
        fun create(
            callback: Listener
        ): FacebookSupportDialog {
            return FacebookSupportDialog().apply {
                this.setCallback(callback)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {
        // Giving the body a click listener makes it clickable, so taps on it stop there even
        // though the handler does nothing.
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { v -> onDialogClick(v) }

        // Only one leading "[" and one trailing "]" are stripped, and a value without them passes
        // through unchanged before DateUtils parses it.
        val formattedTime = RemoteConfigHelper.getRemoteConfigString("app_facebook_support_end_date").removePrefix("[").removeSuffix("]")
        val timeDifference = DateUtils.getDifferenceFromNow(formattedTime)

        // A positive difference means the end date lies ahead, so the timer counts it down; zero
        // or a negative value hides both the timer and the description.
        if(timeDifference > 0){
            requireView().findViewById<TimerView>(R.id.timeToEnd).apply {
                applyColors(2131100544, 2131100564)
                setTime(timeDifference)
            }
        } else {
            requireView().findViewById<TimerView>(R.id.timeToEnd).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.description).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { v -> handleCloseClick(v) }
        requireView().findViewById<ButtonView>(R.id.signUpWithGoogleBtn).setOnClickListener { v -> handleSignUpWithGoogleClick(v) }
    }

    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558527
    }

    fun setCallback(callback: Listener?) {
        this.callback = callback
    }

    interface Listener {
        fun onCloseClicked()
        fun onSignUpWithGoogleClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDialogClick(view: View) {
    }

    /**
     * The listener is told before the dismiss animation starts.
     */
    private fun handleCloseClick(view: View) {
        callback?.onCloseClicked()
        dismissWithAnimation()
    }

    private fun handleSignUpWithGoogleClick(view: View) {
        callback?.onSignUpWithGoogleClicked()
        dismissWithAnimation()
    }

}
