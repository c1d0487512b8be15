/*
 * Base binding for a row layout that exposes one TextView, label, and keeps a nullable container
 * View and Boolean enabled value in protected fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AppVersionRowBinding extends ViewDataBinding {

  @Nullable protected View mContainer;

  @Nullable protected Boolean mEnabled;

  @NonNull public final TextView label;

  protected AppVersionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
