package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.Partner;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

/**
 * Holds a single button; partner and root have no setter here and start null.
 */
public abstract class PartnerItemBinding extends ViewDataBinding {
  public final ButtonView button;

  protected Partner partner;

  protected View root;

  protected PartnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
