/*
 * Gives subclasses three final layout references set once in the constructor, with the component,
 * root and field count passed straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Three LinearLayouts named first, second and third. The Boolean enabled may be null.
 */
public abstract class BooleanLinearBinding extends ViewDataBinding {
  public final LinearLayout first;

  public final LinearLayout second;

  public final LinearLayout third;

  protected Boolean enabled;

  /**
   * rootView is a bind variable of type View, separate from the root passed to the constructor.
   */
  protected View rootView;

  protected BooleanLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout first, LinearLayout second, LinearLayout third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
