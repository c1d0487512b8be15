package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a single text label. checked and actionView are left for the subclass to bind.
 */
public abstract class TextLabelBinding extends ViewDataBinding {

  public final TextView labelView;

  protected Boolean checked;

  protected View actionView;

  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }
}
