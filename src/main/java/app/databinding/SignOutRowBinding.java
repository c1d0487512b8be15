/*
 * Abstract data-binding holder keeping a LinearLayout and a ButtonView in final public fields. Its
 * Boolean and View fields are protected, with no accessors here, so they start null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class SignOutRowBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ButtonView button;

  protected Boolean flag;

  protected View root;

  protected SignOutRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ButtonView button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.button = button;
  }
}
