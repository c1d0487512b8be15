/*
 * Abstract binding base exposing one LinearLayout container, fixed at construction, plus title and
 * anchor values that subclasses store.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    protected String title;
    protected View anchor;

    protected ContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final, so the container is fixed for the binding's life.
        this.container = container;
    }
}
