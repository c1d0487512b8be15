/*
 * Abstract base for a box food item layout. It keeps references to fourteen views handed in by a
 * subclass constructor, together with a ShopItem and a placeholder view in protected fields. No
 * setters, getters or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.box.BoxFoodView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.shop.ShopItem;

public abstract class BoxFoodBinding extends ViewDataBinding {

  public final View backgroundView;

  public final BoxFoodView boxFoodView;

  public final ButtonView actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout detailsLayout;

  public final TextView priceView;

  public final ImageView iconView;

  public final TokenImageView tokenImageView;

  public final RelativeLayout rowLayout;

  public final TextView amountView;

  public final LinearLayout footerLayout;

  public final FrameLayout overlayFrame;

  public final TextView badgeView;

  /**
   * Protected with no accessor, so only a subclass or code in this package can read or write it.
   */
  protected ShopItem mItem;

  protected View mPlaceholder;

  /**
   * Stores each of the fourteen views exactly as given, with no null check; their order must match
   * the subclass's call.
   */
  protected BoxFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, BoxFoodView boxFoodView, ButtonView actionButton,
      TextView titleView, TextView subtitleView, LinearLayout detailsLayout,
      TextView priceView, ImageView iconView, TokenImageView tokenImageView,
      RelativeLayout rowLayout, TextView amountView, LinearLayout footerLayout,
      FrameLayout overlayFrame, TextView badgeView) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.boxFoodView = boxFoodView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsLayout = detailsLayout;
    this.priceView = priceView;
    this.iconView = iconView;
    this.tokenImageView = tokenImageView;
    this.rowLayout = rowLayout;
    this.amountView = amountView;
    this.footerLayout = footerLayout;
    this.overlayFrame = overlayFrame;
    this.badgeView = badgeView;
  }
}
