/*
 * Base binding for a balance row. Four views are fixed at construction, and two protected slots,
 * the balance and an item view, are filled by subclasses through their own setters. This class
 * reads neither slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Balance;

public abstract class BalanceLayoutBinding extends ViewDataBinding {
  public final TextView amountText;

  public final View divider;

  public final TextView currencyText;

  public final ImageView iconImage;

  protected Balance mBalance;

  /**
   * Set by BalanceCardLayoutBindingImpl.setContainer.
   */
  protected View mItemView;

  protected BalanceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, View divider, TextView currencyText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.divider = divider;
    this.currencyText = currencyText;
    this.iconImage = iconImage;
  }
}
