/*
 * Shows a bottom sheet that closes itself three seconds after its view is created, or sooner when
 * its close button is tapped; setup waits for onViewCreated because the close button is looked up
 * in the view.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.syvaza.arc8.android.app.R

import app.nav.util.addPressScaleEffect

class AutoDismissDialog: ViewCacheSheetFragment() {

    companion object Factory {
        fun create(): AutoDismissDialog {
            return AutoDismissDialog()
        }
    }

    private val closeBtn: ImageView get() = requireView().findViewById(R.id.closeBtn)

    private fun scheduleAutoDismiss() {
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClick(it) }
        // postDelayed counts milliseconds, so 3000 is three seconds, and the no-argument Handler
        // uses the looper of the current thread, which is the main thread because onViewCreated
        // runs there.
        Handler().postDelayed({ dismissIfAdded() }, 3000) }

    private fun onCloseClick(view: View) { dismissAllowingStateLoss() }

    /**
     * The timer is not cancelled on an early close, so this check skips a fragment that is no
     * longer attached, as after the close button was tapped.
     */
    private fun dismissIfAdded() { if(isAdded) { dismissAllowingStateLoss() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083008)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(2131558460, container, false) }
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        scheduleAutoDismiss()
    }

}
