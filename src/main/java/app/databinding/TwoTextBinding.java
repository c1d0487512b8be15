/*
 * Abstract binding base with two public final TextViews and nullable Boolean and View variables
 * that subclasses set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {
    protected TwoTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView firstText, android.widget.TextView secondText) {
        // Runs after the base class is built. The first text parameter goes to firstText and the
        // second to secondText.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    // views
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
