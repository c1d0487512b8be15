package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.PartnerPromotion;
import com.syvaza.arc8.android.app.ui.view.for_list.promotion.PromotionView;

/**
 * Holds the views of a promotion item. The view references are final and set once, while promotion
 * and rootView are left for subclasses to fill.
 */
public abstract class PartnerPromotionBinding extends ViewDataBinding {
  public final PromotionView promotionView;

  public final FrameLayout container;

  protected PartnerPromotion promotion;

  protected View rootView;

  protected PartnerPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PromotionView promotionView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionView = promotionView;
    this.container = container;
  }
}
