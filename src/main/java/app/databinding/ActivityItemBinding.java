/*
 * Base binding for an activity row with thirteen views, among them a card, a currency amount, an
 * action button and several icons and texts. A subclass constructor casts each view out of its own
 * bindings array and passes it here, where it is stored in a field. The layout variables are
 * filled in later by that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.activity.UserActivity;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView;

/**
 * Holds the views of one activity row. mUserActivity and mOnClickView are layout variables that
 * subclass setters fill in. The view references are final, so they are fixed once this constructor
 * has run.
 */
public abstract class ActivityItemBinding extends ViewDataBinding {

    public final View spacer;

    public final ButtonView actionButton;

    public final CurrencyView amount;

    public final ImageView icon;

    public final ImageView avatar;

    public final ImageView arrowIcon;

    public final ImageView badgeIcon;

    public final CardView card;

    public final TextView titleText;

    public final ImageView statusIcon;

    public final TextView subtitleText;

    public final LinearLayout container;

    public final TextView timeText;

    protected UserActivity mUserActivity;

    protected View mOnClickView;

    protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View spacer, ButtonView actionButton, CurrencyView amount, ImageView icon, ImageView avatar, ImageView arrowIcon, ImageView badgeIcon, CardView card, TextView titleText, ImageView statusIcon, TextView subtitleText, LinearLayout container, TextView timeText) {
        // _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged, and Java
        // requires that call to run before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.actionButton = actionButton;
        this.amount = amount;
        this.icon = icon;
        this.avatar = avatar;
        this.arrowIcon = arrowIcon;
        this.badgeIcon = badgeIcon;
        this.card = card;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.container = container;
        this.timeText = timeText;
    }
}
