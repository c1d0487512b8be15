/*
 * Abstract base for a binding that exposes a SwitchCompat and a SwitchCustomWidth as final public
 * fields. It also holds bindable mChecked and mView values for subclasses to fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth;

public abstract class SwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final SwitchCustomWidth customSwitch;

  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
   */
  protected SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchCompat, SwitchCustomWidth customSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchCompat = switchCompat;
    this.customSwitch = customSwitch;
  }
}
