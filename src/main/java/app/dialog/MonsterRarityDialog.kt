/*
 * Shows a monster's rarity: a tinted background behind a large icon, a small icon and a text
 * label, plus two close controls that run the base class's animated dismissal. newInstance passes
 * the monster in through setMonster. It is read only once, when onViewCreated calls setWidgets, so
 * it has to be set before the view is created. Later calls don't refresh the widgets.
 */
package app.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.monster.Monster
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class MonsterRarityDialog() : AnimatedDialogFragment() {

    /*
    static fun - companion object {}
     */
    companion object Factory {
        fun newInstance(monster: Monster): MonsterRarityDialog {
            return MonsterRarityDialog().also { it.setMonster(monster) }
        }
    }

    private var monster: Monster? = null

    fun setMonster(monster: Monster?) {
        this.monster = monster
    }

    private fun setWidgets() {
        // rarityImageBackgroundColor is used as a colour resource id and resolved by
        // ContextCompat.getColor. If the monster or that value is null, the fixed resource is used
        // instead. SRC_IN paints the colour over the icon's opaque pixels only, keeping its shape.
        requireView().findViewById<ImageView>(R.id.rarityIconBackground).setColorFilter(ContextCompat.getColor(requireContext(), monster?.rarityImageBackgroundColor ?: 2131100571), PorterDuff.Mode.SRC_IN)
        AvatarUtils.loadAnyImage(context, requireView().findViewById<ImageView>(R.id.rarityIconBig), monster?.rarityImageBig)
        AvatarUtils.loadAnyImage(context, requireView().findViewById<ImageView>(R.id.rarityIcon), monster?.rarityImage)

        // A null monster leaves the label empty, since TextView shows null text as empty.
        requireView().findViewById<TextView>(R.id.rarityText).text = monster?.rarityTextual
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

        requireView().findViewById<ImageView>(R.id.closeBtn2).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onCloseIconClicked(it) }
        }
        // Unlike the close icon, this button gets no press scale effect.
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener { onCloseButtonClicked(it) }
    }

    /*
Override Callbacks
 */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only delegates to the base inflation.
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

    private fun onCloseIconClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseButtonClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * Returns the view that the base class animates. It is null before the view exists.
     */
    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558542
    }
}
