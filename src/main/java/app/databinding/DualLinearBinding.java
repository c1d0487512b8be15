/*
 * Abstract binding base that holds two LinearLayout containers as public final views, plus a
 * nullable Boolean and View as variables for subclasses to set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DualLinearBinding extends androidx.databinding.ViewDataBinding {
    protected DualLinearBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout leftContainer, android.widget.LinearLayout rightContainer) {
        // The base ViewDataBinding is constructed first. Both containers are final, so they stay
        // fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    // views
    @NonNull
    public final android.widget.LinearLayout leftContainer;
    @NonNull
    public final android.widget.LinearLayout rightContainer;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
