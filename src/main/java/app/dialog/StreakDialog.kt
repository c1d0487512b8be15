/*
 * Drives one dialog class in two modes, chosen by whether streakInfo is set. getLayoutResId picks
 * the layout from that test, and onViewCreated picks setEnergyWidgets or setWidgets from the same
 * test. So streakInfo has to be set before the view is created and left unchanged afterwards. The
 * streak mode reports the user's choice to Listener. The energy mode lists up to three energy shop
 * items and forwards a purchase tap to the shop listener after dismissing. An ad completion
 * reported through AdCallback also dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.nav.util.addPressScaleEffect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.image.AdHandler
import app.image.DateUtils
import app.nav.util.lazyNone
import app.shop.ShopItem
import app.shop.view.ItemInShopViewType.ShopItemCallback
import app.shop.view.ItemsInShopViewType
import app.util.AppUtils
import com.syvaza.arc8.android.app.model.user.StreakInfo
import kotlin.math.min

/**
 * Streak choice dialog. The listener is optional, and both values are held in fields, not
 * arguments. Built from a StreakInfo instead, it is the energy dialog: the energy left, its refill
 * time and the energy items of the shop.
 */
class StreakDialog : AnimatedDialogFragment(), AdHandler.AdCallback {
    /**
     * Read only by setWidgets, to price the save button and fill in the streak and trophy counts.
     */
    private var streakSave: StreakSave? = null

    private var listener: Listener? = null

    interface Listener {
        fun onStreakSaved()

        fun onStreakLost()
    }

    companion object Factory {
        fun create(streakSave: StreakSave, listener: Listener?): StreakDialog {
            val dialog = StreakDialog()
            dialog.setStreakSave(streakSave)
            dialog.setListener(listener)
            return dialog
        }

        /**
         * Energy mode. The list is stored as given, not copied, and the shop listener is kept
         * apart from the streak Listener, which stays null.
         */
        fun create(streak: StreakInfo, list: ArrayList<ShopItem>, listener: ShopItemCallback?): StreakDialog {
            val streakDialog = StreakDialog()
            streakDialog.setItems(list)
            streakDialog.setStreakInfo(streak)
            streakDialog.setShopListener(listener)

            return streakDialog
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setStreakSave(streakSave: StreakSave?) {
        this.streakSave = streakSave
    }

    /**
     * setEnergyWidgets reads this only once, when the view is created, so setting items after
     * that does not change the list shown.
     */
    private var items: ArrayList<ShopItem> = arrayListOf()
    fun setItems(items: ArrayList<ShopItem>){
        this.items=items
    }
    private var streakInfo: StreakInfo?=null
    fun setStreakInfo(streakInfo: StreakInfo?){
        this.streakInfo=streakInfo
    }
    /**
     * Read through getShopListener() when a purchase is forwarded, so it can be replaced at any
     * time before a tap.
     */
    private var shopListener: ShopItemCallback?=null
    fun setShopListener(listener: ShopItemCallback?){
        this.shopListener=listener
    }
    fun getShopListener(): ShopItemCallback?{
        return shopListener
    }
    /**
     * Created on first access, which happens in setEnergyWidgets.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }



    /**
     * Needs requireView(), so it runs only from onViewCreated.
     */
    private fun setEnergyWidgets(){
        val backgroundView = requireView().findViewById<FrameLayout>(R.id.backgroundView)
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)
        val closeBtn = requireView().findViewById<ButtonView>(R.id.closeBtn)
        val energyAmount = requireView().findViewById<TextView>(R.id.energyAmount)
        val refilInTimestamp = requireView().findViewById<TextView>(R.id.refilInTimestamp)
        val energyShopItemsList = requireView().findViewById<RecyclerView>(R.id.energyShopItemsList)

        // Tapping outside the card dismisses. The empty listener on dialogView keeps taps inside
        // the card from doing so.
        backgroundView.setOnClickListener { super.dismissWithAnimation() }
        dialogView.setOnClickListener { }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { super.dismissWithAnimation() }
        closeBtn.setOnClickListener { super.dismissWithAnimation() }

        // set max energy
        energyAmount.text = AppUtils.formatThousands(streakInfo?.getMaxEnergy() ?: 0)

        // set time left
        refilInTimestamp.text = DateUtils.formatTimeLeft(streakInfo?.energyResetTimestamp ?: "")

        // set list
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        energyShopItemsList.layoutManager = layoutManager
        energyShopItemsList.adapter = adapter

        val resultList = ArrayList<ItemsInShopViewType>()
        val promotedItems = ArrayList<ShopItem>()
        // Keeps items of kind ENERGY that are not promo cards, in list order. A
        // NullPointerException while reading one item skips only that item.
        items.forEach {
            try {
                if (it.kind == ShopItem.ItemKind.ENERGY && !it.promoCard) {
                    promotedItems.add(it)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        if(promotedItems.size > 0){
            // Takes at most the first three: five matching items give three, and two give both.
            // subList is a view, so it is copied into a new list.
            val slicedPromotedItems = ArrayList(promotedItems.subList(0, min(3, promotedItems.size)))
            // All kept items go into a single row. Of the callback methods, only
            // onPurchaseRequested does anything.
            resultList.add(ItemsInShopViewType(slicedPromotedItems, object : ShopItemCallback {
                override fun onDismissed() {}

                override fun onScrollToTop() {}

                override fun onPurchaseRequested(item: ShopItem, itemId: IntArray?, place: String) {
                    // The dialog closes first. The purchase then goes to whichever shop listener
                    // is set at the moment of the tap.
                    dismissAllowingStateLoss()
                    getShopListener()?.onPurchaseRequested(item, itemId, place)
                }

                override fun onClaimRequested() {}

                override fun onItemsUpdated(initialItems: ArrayList<*>?) {}
            }))

            // Only the non-empty case fills the adapter. With no matching items, the list is
            // hidden instead.
            adapter.replaceItems(resultList)
        }
        else{
            energyShopItemsList.visibility=View.GONE
        }
    }

    // AdCallback
    override fun onComplete() {
        // Uses dismissAllowingStateLoss, so closing still proceeds if the host's state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    // region layout

    override fun getLayoutResId(): Int = if (streakInfo != null) 2131558558 else 2131558538

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() is non-null from here, which both setups need.
        if (streakInfo != null) setEnergyWidgets() else setWidgets()
    }

    override fun getContentView(): View? = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region setup

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.backgroundView).setOnClickListener {
            dismissWithAnimation()
        }
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { dismissWithAnimation() }

        // The listener hears of a save before the dialog starts closing. For a loss the order is
        // reversed: dismiss first, then onStreakLost.
        requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setOnClickListener {
            listener?.onStreakSaved()
            dismissWithAnimation()
        }
        requireView().findViewById<ButtonView>(R.id.loseStreakBtn).setOnClickListener {
            dismissWithAnimation()
            listener?.onStreakLost()
        }
        // A null streakSave or any other price type leaves the button as laid out.
        when (streakSave?.type) {
            StreakSave.PriceType.CURRENCY -> {
                requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setCurrency(streakSave?.price)
            }
            StreakSave.PriceType.AD -> {
                requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setIcon(2131231753)
            }
            else -> {}
        }
        requireView().findViewById<TextView>(R.id.streakCount).text =
                streakSave?.streak?.wins.toString()
        requireView().findViewById<TextView>(R.id.trophies).text =
                streakSave?.trophies.toString()
    }

    // endregion
}
