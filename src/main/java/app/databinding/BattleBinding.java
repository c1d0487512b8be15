/*
 * Holds the views of a battle item layout as final public fields, filled once by the constructor.
 * It also holds a battle model and an action view, both null until assigned. It adds no binding
 * logic to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.battle.Battle;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

/**
 * Base binding for a battle item. It declares no abstract setters, so battle and actionView are
 * assigned only by subclasses.
 */
public abstract class BattleBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final ButtonView actionButton;

    public final TextView timeText;

    public final TextView statusText;

    public final LinearLayout infoLayout;

    protected Battle battle;

    protected View actionView;

    /**
     * Each view argument goes to the field of the same name. The count passed up is the number of
     * observable fields the superclass tracks.
     */
    protected BattleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView titleText, ImageView iconImage, TextView subtitleText, ButtonView actionButton, TextView timeText, TextView statusText, LinearLayout infoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.timeText = timeText;
        this.statusText = statusText;
        this.infoLayout = infoLayout;
    }

}
