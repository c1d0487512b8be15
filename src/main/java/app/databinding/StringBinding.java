/*
 * Abstract base for a layout with no bound views, holding only a title string and a header view
 * for a subclass to write.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {

  protected String mTitle;

  protected View mHeader;

  protected StringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
