/*
 * Info dialog about tokens with a close icon and a button that opens the host activity's balance
 * sheet before dismissing itself. Taps on the dialog body and its background are consumed by empty
 * handlers. All clicks are wired in setWidgets once onViewCreated has a view.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView

class TokensInfoDialog() : AnimatedDialogFragment() {

    /*
    static fun - companion object {}
     */
    companion object Factory {
        fun newInstance(fromTabBar: Boolean): TokensInfoDialog {
            return TokensInfoDialog().also { it.setFromTabBar(fromTabBar) }
        }
    }

    /**
     * Set from newInstance through setFromTabBar. It stays false when the dialog is built with the
     * plain constructor.
     */
    private var fromTabBar = false

    fun setFromTabBar(fromTabBar: Boolean) {
        this.fromTabBar = fromTabBar
    }

    private fun setWidgets() {
        // Dialog
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
            onDialogViewClicked(
                it
            )
        }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {
            onDialogBackgroundClicked(
                it
            )
        }

        requireView().findViewById<BigInfoButtonView>(R.id.howToGetTokensBtn).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onHowToGetTokensClicked(it) }
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onCloseIconClicked(it) }
        }
    }

    /*
Override Callbacks
 */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Delegates unchanged to the base inflation.
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setWidgets()
    }

    private fun onDialogViewClicked(view: View) {
        // do nothing, do not pass through.
    }

    private fun onDialogBackgroundClicked(view: View) {
        // do nothing, do not pass through.
    }

    /**
     * Requests the balance sheet first, then starts the 150 ms exit. The later dismissal also
     * calls navigateBackIfNeeded on the same activity. The activity must be a MainActivityTabBar
     * for the cast to succeed.
     */
    private fun onHowToGetTokensClicked(view: View) {
        (activity as MainActivityTabBar).showGmeeBalanceSheet()
        dismissWithAnimation()
    }

    private fun onCloseIconClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * Null before the view exists, in which case dismissWithAnimation dismisses right away.
     */
    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558511
    }
}
