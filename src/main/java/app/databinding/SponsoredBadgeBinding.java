/*
 * Holds one badge view as a final field and forwards the component, root and field count to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.SponsoredBadgeView;

/**
 * Wraps a single SponsoredBadgeView. value has no setter in this class.
 */
public abstract class SponsoredBadgeBinding extends ViewDataBinding {
  public final SponsoredBadgeView badgeView;

  protected String value;

  /**
   * rootView is a variable and is unrelated to the root view passed to the constructor.
   */
  protected View rootView;

  protected SponsoredBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SponsoredBadgeView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
  }
}
