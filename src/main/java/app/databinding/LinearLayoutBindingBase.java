/*
 * Abstract binding base with a single public LinearLayout container and nullable Boolean and View
 * variables that subclasses fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LinearLayoutBindingBase extends androidx.databinding.ViewDataBinding {
    protected LinearLayoutBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so the container is fixed once the subclass passes it in.
        this.container = container;
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
