/*
 * Abstract data-binding holder storing four views in final public fields; token and root have no
 * accessors here and stay null unless a subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.currency.VirtualToken;

public abstract class VirtualTokenItemBinding extends ViewDataBinding {
  public final TextView amountText;

  public final ImageView icon;

  public final TextView nameText;

  public final ImageView badge;

  protected VirtualToken token;

  protected View root;

  /**
   * amountText and nameText are both TextViews, and icon and badge are both ImageViews, so keep
   * this argument order.
   */
  protected VirtualTokenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, ImageView icon, TextView nameText, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.icon = icon;
    this.nameText = nameText;
    this.badge = badge;
  }
}
