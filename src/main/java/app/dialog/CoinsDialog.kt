/*
 * Shows a modal coin-count dialog. create() stores the amount and a flag in fields, onViewCreated
 * then wires the widgets, and either button closes it through the base class's
 * dismissWithAnimation. Depending on the flag, the play button first asks the hosting
 * MainActivityTabBar to refresh its home tabs. dismiss() is a no-op here, so plain dismiss calls
 * do not close it.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class CoinsDialog : AnimatedDialogFragment() {
    /**
     * These values live only in fields set by create(), not in the arguments Bundle. An instance
     * the system recreates through the no-argument constructor therefore starts with 0 coins and
     * closable true.
     */
    private var coins: Int = 0
    private var closable: Boolean = true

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
        // requireView() throws IllegalStateException before the view exists, so this can only be
        // used from onViewCreated on.
        return requireView().findViewById(R.id.dialogView)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558550
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    // Plain dismiss requests are ignored.
    override fun dismiss() {
    }

    private fun setWidgets() {
        // Each lookup uses !!, so a layout missing any of these ids fails here with
        // NullPointerException.
        val contentView: FrameLayout = requireView().findViewById<FrameLayout?>(R.id.dialogView)!!
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching views beneath.
        contentView.setOnClickListener(View.OnClickListener { v: View? -> })

        val bgView: FrameLayout = requireView().findViewById(R.id.dialogBackground)!!
        bgView.setOnClickListener(View.OnClickListener { v: View? -> })

        val playBtn: ButtonView = requireView().findViewById(R.id.playBtn)!!
        playBtn.addPressScaleEffect()
        // When closable is true, the host is cast to MainActivityTabBar, and that cast throws
        // ClassCastException under any other activity. The dialog is dismissed with animation
        // either way.
        playBtn.setOnClickListener { v: View? ->
            if (closable) (activity as MainActivityTabBar).refreshHomeTabs()
            dismissWithAnimation()
        }

        val closeBtn2: ImageView = requireView().findViewById(R.id.closeBtn2)!!
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener { v: View? -> dismissWithAnimation() }

        val coinsCountText: TextView = requireView().findViewById(R.id.coinsCount)!!
        coinsCountText.setText(AppUtils.formatThousands(coins))
    }

    companion object {
        fun create(coins: Int, closable: Boolean = true): CoinsDialog {
            val dialog = CoinsDialog()
            dialog.coins = coins
            dialog.closable = closable
            return dialog
        }
    }
}
