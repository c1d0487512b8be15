/*
 * Abstract binding base exposing two ImageViews and two TextViews as public final views, with a
 * nullable Boolean and View as variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {
    protected IconTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView leadingIcon, android.widget.TextView titleView, android.widget.TextView subtitleView
        , android.widget.ImageView trailingIcon) {
        // The base class is set up before the four views are stored. They are final, so a subclass
        // must supply all four at construction, in the order leading icon, title, subtitle,
        // trailing icon.
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.trailingIcon = trailingIcon;
    }

    // views
    @NonNull
    public final android.widget.ImageView leadingIcon;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView trailingIcon;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
