package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing one LinearLayout container. checked is a boxed Boolean, so it may be null.
 */
public abstract class ShowFullLeaderboardRowBinding extends ViewDataBinding {

    public final LinearLayout container;
    protected Boolean checked;
    protected View anchor;

    protected ShowFullLeaderboardRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
