/*
 * Abstract binding base exposing a container, a title, two ButtonViews and a TimeLabelView as
 * public final views, with nullable Boolean and View variables. Subclasses pass all five views at
 * construction and set the variables themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TimedButtonsBinding extends androidx.databinding.ViewDataBinding {
    protected TimedButtonsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout container, android.widget.TextView titleView, com.syvaza.arc8.android.app.ui.view.common.ButtonView primaryButton
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView secondaryButton, com.syvaza.arc8.android.app.ui.view.common.TimeLabelView timeLabel) {
        // The base class is built first. The views are then stored in the constructor's parameter
        // order: container, title, primary button, secondary button, time label.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.timeLabel = timeLabel;
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Declared in a different order from the constructor parameters. Only the parameter order
     * matters to subclasses.
     */
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView primaryButton;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView secondaryButton;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.TimeLabelView timeLabel;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected View boundView;

}
