package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.image.AdHandler
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.shop.ShopItem
import app.shop.view.ItemInShopViewType.ShopItemCallback
import app.shop.view.ItemsInShopViewType
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.user.StreakInfo
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlin.math.min

class StreakDialog : AnimatedDialogFragment(), AdHandler.AdCallback {

    /**
     * setWidgets reads this only once, when the view is created, so setting items after that does
     * not change the list shown.
     */
    private var items: ArrayList<ShopItem> = arrayListOf()
    fun setItems(items: ArrayList<ShopItem>){
        this.items=items
    }
    /**
     * When null, the energy amount shows 0 and the time-left text is formatted from an empty
     * string.
     */
    private var streakInfo: StreakInfo?=null
    fun setStreakInfo(streakInfo: StreakInfo?){
        this.streakInfo=streakInfo
    }
    /**
     * Read through getListener() when a purchase is forwarded, so it can be replaced at any time
     * before a tap.
     */
    private var listener: ShopItemCallback?=null
    fun setListener(listener: ShopItemCallback?){
        this.listener=listener
    }
    fun getListener(): ShopItemCallback?{
        return listener
    }
    /**
     * Created on first access, which happens in setWidgets.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }



    // Methods
    private fun setWidgets(){
        val backgroundView = requireView().findViewById<FrameLayout>(R.id.backgroundView)
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)
        val closeBtn = requireView().findViewById<ButtonView>(R.id.closeBtn)
        val energyAmount = requireView().findViewById<TextView>(R.id.energyAmount)
        val refilInTimestamp = requireView().findViewById<TextView>(R.id.refilInTimestamp)
        val energyShopItemsList = requireView().findViewById<RecyclerView>(R.id.energyShopItemsList)

        backgroundView.setOnClickListener { onBackgroundClicked(it) }
        // Giving dialogView a click listener makes it clickable, so a tap on the card is handled
        // there and does not dismiss like a background tap.
        dialogView.setOnClickListener { onDialogClicked(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseIconClicked(it) }
        closeBtn.setOnClickListener { onCloseButtonClicked(it) }

        // set max energy
        energyAmount.text = AppUtils.formatThousands(streakInfo?.maxEnergy ?: 0)

        // set time left
        refilInTimestamp.text = DateUtils.formatTimeLeft(streakInfo?.energyResetTimestamp ?: "")

        // set list
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        energyShopItemsList.layoutManager = layoutManager
        energyShopItemsList.adapter = adapter

        val resultList = ArrayList<ItemsInShopViewType>()
        val promotedItems = ArrayList<ShopItem>()
        // Keeps ENERGY items whose promoCard is false, in list order. An item that throws
        // NullPointerException is skipped and the loop goes on.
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
            // Takes at most the first three matches: five matches give items 0 to 2, two give
            // both. subList is a view, so it is copied into its own list.
            val slicedPromotedItems = ArrayList(promotedItems.subList(0, min(3, promotedItems.size)))
            // All kept items go into one row of the list.
            resultList.add(ItemsInShopViewType(slicedPromotedItems, object : ShopItemCallback {
                override fun onDismissed() {}

                override fun onScrollToTop() {}

                override fun onPurchaseRequested(item: ShopItem, itemId: IntArray?, place: String) {
                    // The dialog is closed before the purchase is forwarded. With no listener set,
                    // the dialog still closes and nothing else happens.
                    dismissAllowingStateLoss()
                    getListener()?.onPurchaseRequested(item, itemId, place)
                }

                override fun onClaimRequested() {}

                override fun onItemsUpdated(newItems: ArrayList<ShopItem>?) {}
            }))

            // The adapter gets items only when at least one matched.
            adapter.replaceItems(resultList)
        }
        else{
            // With no matching items, the list is hidden.
            energyShopItemsList.visibility=View.GONE
        }
    }

    // Life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() is non-null from here, which setWidgets needs.
        setWidgets()
    }


    // AdCallback
    override fun onComplete() {
        // Closes without the animation. dismissAllowingStateLoss does not throw if the state has
        // already been saved when the ad finishes.
        dismissAllowingStateLoss()
    }


    // AnimatedDialogFragment
    override val contentView: View?
        get() = view?.findViewById<FrameLayout>(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558558
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // On Widget Clicked
    private fun onBackgroundClicked(view: View){
        // Unlike the other dialogs here, a background tap dismisses this one.
        super.dismissWithAnimation()
    }
    private fun onDialogClicked(view: View){
        // Do nothing...
    }

    private fun onCloseIconClicked(view: View){
        super.dismissWithAnimation()
    }

    private fun onCloseButtonClicked(view: View){
        super.dismissWithAnimation()
    }

    companion object{
        /**
         * The dialog only shows what is set here. streak is non-null at this call, although the
         * field allows null.
         */
        fun create(streak: StreakInfo, list: ArrayList<ShopItem>, listener: ShopItemCallback?): StreakDialog {
            val streakDialog = StreakDialog()
            streakDialog.setItems(list)
            streakDialog.setStreakInfo(streak)
            streakDialog.setListener(listener)

            return streakDialog
        }
    }
}
