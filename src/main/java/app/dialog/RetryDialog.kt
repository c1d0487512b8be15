/*
 * Shows a retry prompt and reports the user's choice to a RetryListener set through create() or
 * setListener. Both close controls call onClose before animating out. The try-again button calls
 * onRetry but closes only when AppUtils reports a network connection, so while offline the dialog
 * stays up for another attempt. dismissAllowingStateLoss also notifies the listener, choosing
 * onRetry or onClose by the same connectivity check.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class RetryDialog : AnimatedDialogFragment() {
    /**
     * The listener is kept only in a field, so a recreated instance has none and every ?. call
     * becomes a no-op.
     */
    private var listener: RetryListener? = null

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558547
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismissAllowingStateLoss() {
        // The listener is notified before the super call, while the fragment is still attached.
        // requireContext() throws IllegalStateException otherwise.
        val context: Context = requireContext()
        if (AppUtils.isNetworkConnected(context)) {
            listener?.onRetry()
        } else {
            listener?.onClose()
        }
        super.dismissAllowingStateLoss()
    }

    private fun setWidgets() {
        val contentView: FrameLayout = requireView().findViewById<FrameLayout?>(R.id.dialogView)!!
        contentView.setOnClickListener(View.OnClickListener { v: View? -> })
        val bgView: FrameLayout = requireView().findViewById(R.id.dialogBackground)!!
        bgView.setOnClickListener(View.OnClickListener { v: View? -> })

        val closeBtn: ButtonView = requireView().findViewById(R.id.closeBtn)!!
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { v: View? ->
            listener?.onClose()
            dismissWithAnimation()
        }

        val tryAgainBtn: ButtonView = requireView().findViewById(R.id.tryAgainBtn)!!
        tryAgainBtn.addPressScaleEffect()
        // onRetry fires on every press, connected or not. Only the dismissal depends on the
        // connectivity check.
        tryAgainBtn.setOnClickListener { v: View? ->
            listener?.onRetry()
            val context: Context = requireContext()
            if (AppUtils.isNetworkConnected(context)) {
                dismissWithAnimation()
            }
        }

        val closeBtn2: ImageView = requireView().findViewById(R.id.closeBtn2)!!
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener { v: View? ->
            listener?.onClose()
            dismissWithAnimation()
        }
    }

    /**
     * This replaces any listener given to create(). Passing null silences all callbacks.
     */
    fun setListener(listener: RetryListener?) {
        this.listener = listener
    }


    interface RetryListener {
        fun onRetry()

        fun onClose()
    }


    companion object {

        fun create(callback: RetryListener): RetryDialog {
            val dialog: RetryDialog = RetryDialog()
            dialog.setListener(callback)
            return dialog
        }
    }
}
