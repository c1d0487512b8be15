package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * text and root have no setter here and are null until a subclass assigns them.
 */
public abstract class TextItemBinding extends ViewDataBinding {
  public final TextView label;

  protected String text;

  protected View root;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
