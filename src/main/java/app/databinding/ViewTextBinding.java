/*
 * Abstract binding base exposing a separator View and a label TextView, with nullable Boolean and
 * View variables for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewTextBinding extends androidx.databinding.ViewDataBinding {
    protected ViewTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View separator, android.widget.TextView labelView) {
        // The separator comes first in the parameters, although the label is declared first. Both
        // are final once stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.labelView = labelView;
    }

    // views
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.view.View separator;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
