/*
 * Abstract base for a small partner item. It wraps one PartnerView and keeps a SmallPartner and a
 * View in protected fields, which a subclass writes and binds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.SmallPartner;
import com.syvaza.arc8.android.app.ui.view.partner.PartnerView;

public abstract class SmallPartnerBinding extends ViewDataBinding {

  public final PartnerView partnerView;

  protected SmallPartner mPartner;

  protected View mView;

  protected SmallPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartnerView partnerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerView = partnerView;
  }
}
