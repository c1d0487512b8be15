/*
 * Base binding for a wallet card with nineteen views, among them two TokenImageView slots, a
 * CurrencyView, four ImageViews, several text rows, and footer and action layouts. The constructor
 * copies each argument into the public final field of the same name, so the views cannot be
 * reassigned after construction. A ShopItem and a container view are kept in protected fields for
 * subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.shop.ShopItem;
import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView;

public abstract class WalletCardLayoutBinding extends ViewDataBinding {
  public final LinearLayout layoutRoot;

  public final CurrencyView currencyView;

  public final TextView labelText;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TokenImageView tokenIconA;

  public final RelativeLayout rowLayout;

  public final TextView subtitleText;

  public final ImageView arrowIcon;

  public final TextView captionText;

  public final TokenImageView tokenIconB;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final LinearLayout actionLayout;

  public final View separator;

  public final FrameLayout frameLayout;

  public final TextView valueText;

  public final TextView priceText;

  protected ShopItem walletState;

  protected View container;

  /**
   * Nineteen view arguments follow the three ViewDataBinding ones, and a subclass must supply them
   * in exactly this order. Several share a type, so a misordered call would still compile.
   */
  protected WalletCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, CurrencyView currencyView, TextView labelText, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, TokenImageView tokenIconA, RelativeLayout rowLayout,
      TextView subtitleText, ImageView arrowIcon, TextView captionText, TokenImageView tokenIconB,
      LinearLayout footerLayout, TextView footerText, LinearLayout actionLayout, View separator,
      FrameLayout frameLayout, TextView valueText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.currencyView = currencyView;
    this.labelText = labelText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.tokenIconA = tokenIconA;
    this.rowLayout = rowLayout;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.captionText = captionText;
    this.tokenIconB = tokenIconB;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.actionLayout = actionLayout;
    this.separator = separator;
    this.frameLayout = frameLayout;
    this.valueText = valueText;
    this.priceText = priceText;
  }
}
