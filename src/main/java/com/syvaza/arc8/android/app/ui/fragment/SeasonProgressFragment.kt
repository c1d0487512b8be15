/*
 * Shows a season's level progress list and premium pass, and routes reward claims, purchases with
 * in-app currency and store billing through the season view model and the hosting tab-bar
 * activity. onCreateView wires the bindings and listeners, then refresh starts loading. When
 * loading ends, the observer binds the season data and fills the adapter. If a season pass exists,
 * it also asks the store for the pass product, whose details arrive in onProductDetailsUpdated and
 * are cached for onInfoRequested and onBuyPremium. selectedCurrency carries the reward chosen in
 * onRewardsSelected to the currency observer, which opens a reward box for it.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.season.Season
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TutorialView
import app.databinding.SeasonProgressBinding
import app.dialog.AutoDismissDialog
import app.dialog.CoinsDialog
import app.dialog.GemsDialog
import app.dialog.PremiumPassDialog
import app.dialog.SimpleInfoDialog
import app.nav.util.lazyNone
import app.nav.util.logFragmentMessage
import kotlin.math.max
import app.currency.adapter.BindingListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import norvevo.LevelSeasonProgressViewType
import app.season.model.LevelReward
import app.shop.view.ItemInShopViewType
import app.shop.ShopItem
import app.image.AppPrefs
import app.image.AvatarUtils
import app.image.DateUtils
import app.viewmodel.SeasonViewModel

class SeasonProgressFragment : BaseDataBindingFragment<SeasonProgressBinding>(),
    PremiumPassDialog.PremiumPassCallback, LevelSeasonProgressViewType.Callback,
    ItemInShopViewType.ShopItemCallback, MainActivityTabBar.PurchaseCallback {
    private val viewModel: SeasonViewModel by viewModel()
    /**
     * Set by onRewardsSelected and read later by the currency observer to decide whether a reward
     * box is shown; outside code can read it but not set it.
     */
    var selectedCurrency: Currency? = null
        private set
    /**
     * Stays null until the billing query answers, and must be set before onBuyPremium runs,
     * because it is read there with !!.
     */
    private var productDetails: ProductDetails? = null
    private val adapter by lazyNone { BindingListAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_season_progress
    }

    private fun setWidgets() {
        vb.passButton.setOnClickListener { onInfoRequested() }
        vb.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        super.initObserver(viewModel)

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                // True only while the content is still hidden, so the scroll below happens only on
                // a load that reveals the content, and later reloads keep the user's scroll
                // position.
                val needsToScroll = vb.contentView.visibility == View.GONE

                vb.contentView.visibility = View.VISIBLE
                vb.loadingView.visibility = View.GONE

                // The pass's product id feeds queryProductDetails, so the store is asked only when
                // a pass exists.
                if (viewModel.seasonPass != null) {
                    queryProductDetails()
                }

                viewModel.season?.let { bindSeason(it) }
                viewModel.seasonProgress?.let { vb.progressView.setData(it) }
                // The banner hides only when the pass is known and purchased; a null pass keeps it
                // visible.
                vb.passBanner.visibility = if (viewModel.seasonPass?.isPurchased == true) View.GONE else View.VISIBLE

                adapter.replaceItems(viewModel.levelItems)

                if (needsToScroll) {
                    // Puts the last reached level two rows below the top: level 10 gives position
                    // 8, and levels 0 to 2 clamp to 0. Missing progress counts as 0.
                    vb.recyclerView.scrollToPosition(max((viewModel.seasonProgress?.lastReachedLevel ?: 0) - 2, 0))
                }
            }
            // The flag is cleared before the delayed code runs, so the tutorial shows at most once
            // each time the flag is set; a missing key reads as false.
            if (!loading && viewModel.prefsProvider.getBoolean(AppPrefs.keyShowSeasonProgressTutorial,
                    false)) {
                viewModel.prefsProvider.putBoolean(AppPrefs.keyShowSeasonProgressTutorial, false)
                // Runs 100 ms later so the rows from replaceItems have a window position to point
                // at. This runs only when loading ends.
                Handler().postDelayed({
                    // Point the tutorial at every level whose standard reward can be claimed
                    for (item in adapter.items.reversed()) {
                        // Only level rows can anchor a tooltip; other row types are skipped.
                        if (item is LevelSeasonProgressViewType) {
                            if (item.data().standardClaimAvailable) {
                                (activity as MainActivityTabBar).showTutorialTooltip(item.getCenterInWindow(), TutorialView.radiusLarge, null,
                                    object : TutorialView.Callback {
                                        override fun onDismissed() {
                                            // Dismissing a tooltip claims that row's standard
                                            // reward at the row's current window position, then
                                            // moves on to the back-button tutorial.
                                            onRewardsSelected(item.data(), true, item.getCenterInWindow())
                                            (activity as MainActivityTabBar).showBackTutorial()
                                        }
                                    })
                            }
                        }
                    }
                }, 100)
            }
        }

        viewModel.currency.observe(viewLifecycleOwner) { currency ->
            currency?.let {
                // Only rewards that carry a box are shown here; rewards without one were already
                // shown in onRewardsSelected. The inventory-refresh flag is set so that a later
                // screen reloads.
                if (selectedCurrency?.rewardBox != null) {
                    viewModel.prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)
                    (activity as MainActivityTabBar).claimRewardBoxView.showBox(selectedCurrency!!.rewardBox!!, currency, false, false)
                }
                // Posting null marks the event as handled, so the same currency is not shown
                // again; the null value then passes through let without effect.
                viewModel.currency.postValue(null)
            }
        }

        // A non-null pass item reopens the pass flow, because onClaimRequested just calls
        // onInfoRequested.
        viewModel.premiumPassItem.observe(viewLifecycleOwner) { item ->
            item?.let { onClaimRequested() }
        }
    }

    private fun bindSeason(season: Season) {
        AvatarUtils.loadAnyImage(context, vb.seasonImage, season.image)
        vb.seasonName.text = season.name
        vb.seasonEndTime.text = getString(R.string.season_end_time, DateUtils.formatTimeLeft(season.endTimestamp))
    }

    /**
     * The claim is sent first, then the chosen side is kept: standard picks standardReward,
     * otherwise premiumReward. Rewards without a box are shown at once at the tap position, while
     * boxed ones wait for the currency observer.
     */
    override fun onRewardsSelected(model: LevelReward, standard: Boolean, position: IntArray) {
        viewModel.purchaseReward(model, standard)
        selectedCurrency = if (standard) model.standardReward else model.premiumReward
        if (selectedCurrency!!.rewardBox == null) {
            (activity as MainActivityTabBar).claimRewardBoxView.showCustomReward(selectedCurrency!!, position)
        }
    }

    override fun onInfoRequested() {
        // The dialog needs the pass item, the season and the product details. If the item exists
        // but either of the other two is missing, nothing happens. If there is no item, the
        // progress is loaded again.
        if (viewModel.premiumPassItem.value != null) {
            viewModel.season?.let { season ->
                productDetails?.let {
                    // The store product is attached to the pass item so the dialog can show it.
                    viewModel.premiumPassItem.value!!.purchase = it
                    (activity as MainActivityTabBar).showDialog(
                            PremiumPassDialog.create(season, viewModel.premiumPassItem.value!!, viewModel.seasonPass?.isPurchased ?: false, this))
                }
            }
        } else {
            viewModel.loadSeasonProgress()
        }
    }

    override fun onClaimRequested() {
        onInfoRequested()
    }

    private fun purchaseItem(item: ShopItem) {
        val assets = (activity as MainActivityTabBar).assetsLiveData.value
        val requested = item.internalPrice
        // The dialogs appear only when both the assets and the price are known and the funds are
        // short. Missing assets or no internal price go straight to buyShopItem.
        if (assets != null && requested != null && !requested.haveEnough(assets)) {
            if (requested.tokenType === Token.TokenType.GEM) {
                (activity as MainActivityTabBar).showDialog(
                        GemsDialog.create(assets.gems.tokenInt, true, object : GemsDialog.ActionCallback {
                            override fun onAction() {
                                (activity as MainActivityTabBar).showBuyGems()
                            }
                        }))
            }
            if (requested.tokenType === Token.TokenType.COIN) {
                (activity as MainActivityTabBar).showDialog(CoinsDialog.create(assets.coins.tokenInt))
            }
        } else {
            viewModel.buyShopItem(item)
        }
    }

    override fun onBuyPremium() {
        // A pass marked internal is bought with in-app currency. In every other case, including a
        // missing pass item, the store purchase starts with the cached product.
        if (viewModel.premiumPassItem.value != null) {
            if (viewModel.premiumPassItem.value!!.isInternal) {
                purchaseItem(viewModel.premiumPassItem.value!!)
            } else {
                (activity as MainActivityTabBar).billingController.launchPurchase(productDetails!!, this)
            }
        } else {
            (activity as MainActivityTabBar).billingController.launchPurchase(productDetails!!, this)
        }
    }

    override fun onDismissed() {
        (activity as MainActivityTabBar).showDialog(SimpleInfoDialog.create())
    }

    override fun onScrollToTop() {
        logFragmentMessage(getString(R.string.scrolling_to_top))
    }

    override fun reloadData() {
        viewModel.refresh()
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    /**
     * The listeners and observers are set up before refresh, so the results of the first load
     * reach them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this
        viewModel.setModelListener(this)

        setWidgets()
        observeViewModel()
        viewModel.setShopListener(this)
        viewModel.refresh()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<*>?) {
        // Only OK responses that come with a list are forwarded; cancellations and errors are
        // dropped.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            viewModel.onPurchasesChanged(purchases as List<Purchase>)
        }
    }

    override fun onItemsUpdated(items: ArrayList<*>?) {
        // The check skips the dialog when the fragment is no longer attached to an activity.
        if (activity != null) {
            (activity as MainActivityTabBar).showDialog(AutoDismissDialog.createInstance())
        }
    }

    override fun onProductDetailsReceived(productDetails: MutableList<*>) {

    }

    override fun onProductDetailsUpdated(productDetails: List<*>) {
        // Only the first product is kept, and an empty list leaves the earlier value in place.
        if (productDetails.isNotEmpty()) {
            this.productDetails = productDetails[0] as ProductDetails
        }
    }

    override fun onPurchaseRequested(item: ShopItem, position: IntArray?, place: String) {

    }

    /**
     * Requests a single "inapp" product for the pass id, and sends an empty id when there is no
     * pass. Results come back through this fragment's billing callbacks.
     */
    fun queryProductDetails() {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(QueryProductDetailsParams.Product.newBuilder()
            .setProductId(viewModel.seasonPass?.googleProductId ?: "").setProductType("inapp").build())
        (activity as MainActivityTabBar).billingController.queryProducts(productList, this)
    }
}
