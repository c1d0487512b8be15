/*
 * Holds eight view references as public final fields of an abstract data binding, each assigned
 * once in the constructor, so code using a subclass reaches the views directly without lookups. A
 * subclass passes the views in after mapping its layout, and this class binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the mining gameplay toolbar (layout_mining_gameplay_toolbar): its button, icons and
 * result panel. The layout binds no variables.
 */
public abstract class GenericItemBindingBase extends ViewDataBinding {

    public final ImageView buttonView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout resultContainer;

    public final TextView resultText;

    public final View genericItemView;

    public final ImageView genericItemImageView;

    public final FrameLayout genericItemFrameLayout;

    /**
     * Subclasses must pass views in this exact parameter order, because each argument is stored in
     * the field at the same position. The first three arguments go unchanged to ViewDataBinding.
     */
    protected GenericItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView buttonView,
            ImageView leftIcon,
            ImageView rightIcon,
            LinearLayout resultContainer,
            TextView resultText,
            View genericItemView,
            ImageView genericItemImageView,
            FrameLayout genericItemFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonView = buttonView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.resultContainer = resultContainer;
        this.resultText = resultText;
        this.genericItemView = genericItemView;
        this.genericItemImageView = genericItemImageView;
        this.genericItemFrameLayout = genericItemFrameLayout;
    }
}
