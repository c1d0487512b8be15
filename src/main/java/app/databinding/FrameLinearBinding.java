/*
 * Gives subclasses a final FrameLayout and three LinearLayout references, plus enabled and
 * rootView variables without setters. The component, root and local field count pass unchanged to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLinearBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LinearLayout first;

  public final LinearLayout second;

  public final LinearLayout third;

  /**
   * enabled is a Boolean object, so it can be null as well as true or false.
   */
  protected Boolean enabled;

  protected View rootView;

  protected FrameLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout first, LinearLayout second, LinearLayout third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
