package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing one LinearLayout container. enabled is a boxed Boolean, so it may be null.
 */
public abstract class OptionBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    protected Boolean enabled;
    protected View anchor;

    protected OptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
