/*
 * Abstract base for layouts that carry a title string and an icon view, both left for subclasses
 * to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleIconBinding extends ViewDataBinding {
  protected String title;

  protected View iconView;

  protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
