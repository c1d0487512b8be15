/*
 * Shows a season-end dialog that, when a season is stored, states how long remains until it ends,
 * and offers two controls that both close it with the inherited animated dismissal. setWidgets
 * runs after super.onViewCreated, reads SeasonStore once, and sets the label's visibility and text
 * from the result. dismiss is overridden empty, so those two controls are the only close paths in
 * this class.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.image.DateUtils
import app.image.SeasonStore
import app.nav.util.addPressScaleEffect

class SeasonEndDialogFragment : AnimatedDialogFragment() {

    companion object {

        fun create(): SeasonEndDialogFragment {
            return SeasonEndDialogFragment()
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
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener(this::onDialogViewClick)

        // The let block ends in an assignment and so yields Unit, which means the run branch
        // executes only when loadSeason returns null. GONE then removes the label from the layout
        // instead of leaving a blank gap.
        SeasonStore.loadSeason(requireContext())?.let {
            requireView().findViewById<TextView>(R.id.seasonEndTime).visibility = View.VISIBLE
            // The string resource takes the time left, computed from the season's endTimestamp by
            // DateUtils.formatTimeLeft, as its format argument.
            requireView().findViewById<TextView>(R.id.seasonEndTime).text = requireContext().getString(2132018264, DateUtils.formatTimeLeft(it.endTimestamp))
        } ?: run {
            requireView().findViewById<TextView>(R.id.seasonEndTime).visibility = View.GONE
        }

        requireView().findViewById<ButtonView>(R.id.exitBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.exitBtn)
            .setOnClickListener(this::onExitClick)
        // closeBtn2 behaves like exitBtn: both get the press-scale effect and both end in
        // dismissWithAnimation.
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2)
            .setOnClickListener(this::onCloseBtn2Click)
    }

    private fun onDialogViewClick(view: View) {
        // swallows the click
    }

    private fun onExitClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseBtn2Click(view: View) {
        dismissWithAnimation()
    }

    override fun getLayoutResId(): Int {
        return 2131558523
    }

    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun dismiss() {
        // plain dismiss calls are ignored
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
