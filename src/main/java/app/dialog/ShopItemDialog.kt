/*
 * Displays one shop item's background image and main image, with an OK button and a close icon
 * that both dismiss the dialog with animation. The item arrives through the factory into a
 * lateinit field. setWidgets runs from onViewCreated and dismisses at once if that field was never
 * set. dismiss() is overridden as a no-op, so closing relies on dismissWithAnimation.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.shop.ShopItem
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class ShopItemDialog : AnimatedDialogFragment() {
    /**
     * This field is set only by create. Reading it before then throws, which is why setWidgets
     * checks isInitialized first.
     */
    lateinit var shopItem: ShopItem

    override fun getLayoutResId(): Int {
        return 2131558565
    }

    companion object Factory {
        fun create(shopItem: ShopItem): ShopItemDialog {
            val dialog = ShopItemDialog()
            dialog.shopItem = shopItem
            return dialog
        }
    }

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    private fun setWidgets() {
        // Without an item, the dialog closes and returns before any image loads or click listener
        // is set.
        if (!this::shopItem.isInitialized) {
            dismissWithAnimation()
            return
        }
        // Both images load through requireContext(), which throws if the fragment is detached, so
        // this has to run while the view is attached.
        val backgroundImageView = requireView().findViewById<ImageView>(R.id.backgroundImage)
        // background image
        AvatarUtils.helper.loadAnyImage(requireContext(), backgroundImageView, shopItem.backgroundImage)

        // image
        val imageView = requireView().findViewById<ImageView>(R.id.image)
        AvatarUtils.helper.loadAnyImage(requireContext(), imageView, shopItem.image)

        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener {

            }

        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogBackground)
            .setOnClickListener {

            }

        val okBtn = requireView().findViewById<ButtonView>(R.id.okBtn)
        okBtn.addPressScaleEffect()
        okBtn.setOnClickListener {
            dismissWithAnimation()
        }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener {
            dismissWithAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This makes plain dismiss() calls ineffective. The OK and close buttons use
     * dismissWithAnimation instead.
     */
    override fun dismiss() {
        // disable!
    }
}
