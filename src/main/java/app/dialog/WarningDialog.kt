/*
 * Shows a warning dialog whose two buttons each call dismissWithAnimation, while dismiss() is
 * overridden to do nothing. onCreateView defers to the base class. setWidgets runs from
 * onViewCreated once the view exists.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class WarningDialog : AnimatedDialogFragment() {

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }


    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558574
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    // Plain dismiss requests are ignored.
    override fun dismiss() {
    }

    private fun setWidgets() {
        val contentView: FrameLayout = requireView().findViewById<FrameLayout?>(R.id.dialogView)!!
        // The empty listener makes the panel consume taps. Unlike the other dialogs, no listener
        // is set on a dialogBackground view here.
        contentView.setOnClickListener(View.OnClickListener { v: View? -> })
        // findViewById with !! throws NullPointerException if the layout lacks closeBtn or
        // closeBtn2.
        val closeBtn : ButtonView = requireView().findViewById(R.id.closeBtn)!!
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })

        val closeBtn2: ImageView = requireView().findViewById(R.id.closeBtn2)!!
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })

    }

    companion object {
        /**
         * create() takes no parameters and sets no arguments, so nothing needs restoring when the
         * fragment is recreated.
         */
        fun create(): WarningDialog {
            return WarningDialog()
        }
    }
}
