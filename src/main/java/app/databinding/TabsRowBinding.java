/*
 * Base binding for a row holding one TabsView, tabs, plus a nullable container View and Boolean
 * selected value kept in protected fields for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TabsView;

public abstract class TabsRowBinding extends ViewDataBinding {

  @NonNull public final TabsView tabs;

  @Nullable protected View mContainer;

  @Nullable protected Boolean mSelected;

  protected TabsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabsView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
  }
}
