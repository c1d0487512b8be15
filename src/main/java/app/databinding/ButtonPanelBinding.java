/*
 * Base binding for a panel of eight views: title and subtitle text, icon, arrow and badge images,
 * a frame, a container and an action button. A subclass casts the views from its bindings array
 * and passes them to this constructor, which keeps them in final fields. visible and rootView are
 * left to subclass setters, as RewardButtonPanelBinding's setVisible and setActionView show.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LinearLayout container;

    public final ImageView icon;

    public final FrameLayout frame;

    public final TextView subtitleText;

    public final ImageView arrowIcon;

    public final ButtonView actionButton;

    public final ImageView badgeIcon;

    protected Boolean visible;

    protected View rootView;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout container, ImageView icon, FrameLayout frame, TextView subtitleText, ImageView arrowIcon, ButtonView actionButton, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.icon = icon;
        this.frame = frame;
        this.subtitleText = subtitleText;
        this.arrowIcon = arrowIcon;
        this.actionButton = actionButton;
        this.badgeIcon = badgeIcon;
    }
}
