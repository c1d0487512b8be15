/*
 * Shows one shop item with its images, name, optional reward-box contents and a buy button, and
 * reports a purchase to an OnBuyListener. create assigns shopItem and the callback before the
 * fragment is shown. setWidgets runs from onViewCreated and reads shopItem to fill every widget,
 * so the item must be set by then. Pricing comes from two paths: an internal price checked against
 * the host activity's assets, and a store purchase whose formatted price becomes the button text.
 * Taps on the body or background are swallowed and dismiss is empty, so in this class only the buy
 * and close buttons close the dialog.
 */
package app.dialog

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.image.AvatarUtils
import app.shop.ShopItem
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.shop.view.BoxProbabilityViewType

class ShopItemDialogFragment : AnimatedDialogFragment() {

    companion object {

        fun create(shopItem: ShopItem, callback: OnBuyListener): ShopItemDialogFragment {
            val f = ShopItemDialogFragment()
            f.shopItem = shopItem
            f.setCallback(callback)
            return f
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var shopItem: ShopItem
    /**
     * May stay null; onBuyClick uses a safe call, so with no listener a buy tap just closes the
     * dialog.
     */
    private var callback: OnBuyListener? = null

    /**
     * Only touched in the non-empty box branch, so it is built only for items with box content.
     */
    private val boxAdapter by lazyNone { BindingListAdapter() }

    fun setCallback(callback: OnBuyListener?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWidgets()
    }

    private fun setWidgets() {

        // The background image is loaded even for items with itemEggSeasonId; in that case its
        // view is hidden further down.
        AvatarUtils.helper.loadAnyImage(requireContext(), requireView().findViewById(R.id.backgroundImage), shopItem.backgroundImage)
        AvatarUtils.helper.loadAnyImage(requireContext(), requireView().findViewById(R.id.image), shopItem.image)

        requireView().findViewById<FrameLayout>(R.id.dialogView)
                .setOnClickListener(this::onDialogViewClick)
        requireView().findViewById<FrameLayout>(R.id.dialogBackground)
                .setOnClickListener(this::onDialogBackgroundClick)

        // set box visibility
        val box = shopItem.itemRewardBox?.content
        // A missing reward box, a box without content and an empty content list all hide the
        // section. Otherwise entries fill a three-column grid, so five entries give rows of three
        // and two.
        if (box == null || box.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.boxContentLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.boxContentLayout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.boxContent).layoutManager = GridLayoutManager(context, 3)
            requireView().findViewById<RecyclerView>(R.id.boxContent).adapter = boxAdapter
            // The grid does not take part in nested scrolling, and its size is declared
            // independent of adapter changes.
            requireView().findViewById<RecyclerView>(R.id.boxContent).isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.boxContent).setHasFixedSize(true)

            val list = arrayListOf<BoxProbabilityViewType>()
            // Each content entry is wrapped in a BoxProbabilityViewType in the same order, and the
            // list is handed to the adapter in one replaceItems call.
            shopItem.itemRewardBox?.content?.forEach {
                list.add(BoxProbabilityViewType(it))
            }
            boxAdapter.replaceItems(list)
        }

        if (shopItem.itemEggSeasonId != null) {
            requireView().findViewById<ImageView>(R.id.backgroundImage).visibility = View.GONE
        }

        requireView().findViewById<ButtonView>(R.id.buyBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.buyBtn)
                .setOnClickListener(this::onBuyClick)
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2)
                .setOnClickListener(this::onCloseBtn2Click)

        requireView().findViewById<TextView>(R.id.title).text = shopItem.name

        if (shopItem.isInternal && shopItem.internalPrice != null) {
            requireView().findViewById<ButtonView>(R.id.buyBtn).setCurrency(shopItem.internalPrice!!)

            requireView().findViewById<ButtonView>(R.id.buyBtn).setButtonText(0)

            // The cast throws ClassCastException unless the host activity is MainActivityTabBar;
            // assets is the LiveData's current value and may be null.
            val assets = (activity as MainActivityTabBar).assetsLiveData.value
            // An unknown balance leaves the button enabled; only a known balance that fails
            // haveEnough disables it.
            if (assets != null) {
                if (!shopItem.internalPrice!!.haveEnough(assets)) {
                    requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_DISABLED)
                } else {
                    requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_NORMAL)
                }
            } else {
                requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_NORMAL)
            }
        }

        if (shopItem.purchase != null) {
            // Runs after the internal-price branch; without one-time offer details the button gets
            // empty text.
            requireView().findViewById<ButtonView>(R.id.buyBtn).setText(shopItem.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
        }
    }

    private fun onDialogViewClick(view: View) {
        // swallows the click
    }

    private fun onDialogBackgroundClick(view: View) {
        // swallows the click
    }

    private fun onBuyClick(view: View) {
        // The listener is called before the dismissal starts.
        callback?.onBuy(shopItem)
        dismissWithAnimation()
    }

    private fun onCloseBtn2Click(view: View) {
        dismissWithAnimation()
    }

    override fun getLayoutResId(): Int {
        return 2131558518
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

    interface OnBuyListener {
        fun onBuy(shopItem: ShopItem)
    }
}
