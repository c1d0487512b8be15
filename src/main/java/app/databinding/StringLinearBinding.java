/*
 * Abstract binding base with one public LinearLayout container and nullable String and View
 * variables for subclasses to set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StringLinearBinding extends androidx.databinding.ViewDataBinding {
    protected StringLinearBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set once, after the base class is constructed.
        this.container = container;
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // variables
    @Nullable
    protected String text;
    @Nullable
    protected View boundView;

}
