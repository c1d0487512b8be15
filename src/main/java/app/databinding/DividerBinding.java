/*
 * Base binding for a layout with one View, divider, plus a nullable container View and Boolean
 * visible value held in protected fields for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {

  @Nullable protected View mContainer;

  @Nullable protected Boolean mVisible;

  @NonNull public final View divider;

  protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
