/*
 * Holds the fifteen views of a partner promotion detail screen, among them two RecyclerViews, a
 * refresh layout, a scroll view and several custom views. It also holds three bindable variables:
 * the fragment, a PartnerHomeViewModel and a PartnerPromotion. The constructor stores the views
 * once in final fields. A subclass implements the three abstract setters, and the getters return
 * the protected fields, which are null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PartnerHomeViewModel;

import com.syvaza.arc8.android.app.model.common.PartnerPromotion;
import com.syvaza.arc8.android.app.ui.fragment.PartnerPromotionDetailFragment;

public abstract class PartnerPromotionDetailBinding extends ViewDataBinding {

    protected PartnerPromotionDetailFragment fragment;
    protected PartnerHomeViewModel viewModel;
    /**
     * The field is named partner but its type is PartnerPromotion. getPartner and setPartner keep
     * that same name.
     */
    protected PartnerPromotion partner;


    public final android.widget.LinearLayout contentPanel;
    public final androidx.recyclerview.widget.RecyclerView promotionList;
    public final com.syvaza.arc8.android.app.ui.view.common.DateProgressView progressView;
    public final android.widget.TextView titleText;
    public final android.widget.FrameLayout rewardFrame;
    public final android.widget.ImageView logoImage;
    public final android.widget.LinearLayout footerPanel;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.syvaza.arc8.android.app.ui.view.partner.PartnerView partnerView;
    public final com.syvaza.arc8.android.app.ui.view.common.PrizePoolView prizePoolView;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView projectWebsiteBtn;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView statusText;

    /**
     * Arguments are matched to fields only by position, and only their types are checked. The two
     * RecyclerViews, promotionList and secondaryList, can therefore be swapped silently, and so
     * can the three TextViews or the two LinearLayouts. A caller must follow this exact order.
     */
    protected PartnerPromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentPanel
        , androidx.recyclerview.widget.RecyclerView promotionList
        , com.syvaza.arc8.android.app.ui.view.common.DateProgressView progressView
        , android.widget.TextView titleText
        , android.widget.FrameLayout rewardFrame
        , android.widget.ImageView logoImage
        , android.widget.LinearLayout footerPanel
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView secondaryList
        , androidx.core.widget.NestedScrollView scrollView
        , com.syvaza.arc8.android.app.ui.view.partner.PartnerView partnerView
        , com.syvaza.arc8.android.app.ui.view.common.PrizePoolView prizePoolView
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView projectWebsiteBtn
        , android.widget.TextView descriptionText
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentPanel = contentPanel;
        this.promotionList = promotionList;
        this.progressView = progressView;
        this.titleText = titleText;
        this.rewardFrame = rewardFrame;
        this.logoImage = logoImage;
        this.footerPanel = footerPanel;
        this.refreshLayout = refreshLayout;
        this.secondaryList = secondaryList;
        this.scrollView = scrollView;
        this.partnerView = partnerView;
        this.prizePoolView = prizePoolView;
        this.projectWebsiteBtn = projectWebsiteBtn;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }

    public PartnerPromotionDetailFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable PartnerPromotionDetailFragment Fragment);

    public PartnerPromotion getPartner() {
        return partner;
    }

    public abstract void setPartner(@Nullable PartnerPromotion Partner);

    /**
     * Returns the viewModel field. The accessor pair uses the name Vm rather than the field's
     * name, so callers must use getVm and setVm.
     */
    public PartnerHomeViewModel getVm() {
        return viewModel;
    }

    public abstract void setVm(@Nullable PartnerHomeViewModel ViewModel);
}
