/*
 * Abstract base binding that stores three LinearLayouts handed in by a subclass, plus protected
 * contentView and visible variables for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    protected View contentView;
    protected Boolean visible;

    /**
     * The three parameters share a type, so only their order decides which layout each field
     * refers to.
     */
    protected TripleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

}
