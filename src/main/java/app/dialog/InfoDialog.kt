/*
 * Shows a plain informational dialog with two close controls, both calling dismissWithAnimation.
 * onViewCreated wires them after the base class has set up the view. Unlike CoinsDialog and
 * WarningDialog, dismiss() is not overridden here.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class InfoDialog : AnimatedDialogFragment() {

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View {
        return requireView().findViewById<FrameLayout>(R.id.dialogView)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558569
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        val contentView: FrameLayout = requireView().findViewById<FrameLayout?>(R.id.dialogView)!!
        // Empty listeners on the panel and the background make both clickable, so taps on them are
        // consumed rather than passed through.
        contentView.setOnClickListener(View.OnClickListener { v: View? -> })
        val bgView: FrameLayout = requireView().findViewById(R.id.dialogBackground)!!
        bgView.setOnClickListener(View.OnClickListener { v: View? -> })

        val closeBtn : ButtonView = requireView().findViewById(R.id.closeBtn)!!
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })

        // closeBtn2 is looked up twice, and both lookups return the same ImageView. The press
        // effect is added before the click listener.
        requireView().findViewById<ImageView>(R.id.closeBtn2)!!.addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2)!!.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })
    }

    companion object {

        fun newInstance(): InfoDialog {
            return InfoDialog()
        }
    }
}
