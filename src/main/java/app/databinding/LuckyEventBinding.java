/*
 * Abstract base binding that stores a LuckyEventView and an overlay FrameLayout handed in by a
 * subclass. It also has protected contentView and visible variables that only subclasses or this
 * package can assign.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView;

public abstract class LuckyEventBinding extends ViewDataBinding {
    @NonNull
    public final LuckyEventView luckyEventView;
    @NonNull
    public final FrameLayout overlayFrame;
    protected View contentView;
    /**
     * A boxed Boolean, so besides true and false it can also be null, which it is until assigned.
     */
    protected Boolean visible;

    protected LuckyEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LuckyEventView luckyEventView, FrameLayout overlayFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.luckyEventView = luckyEventView;
        this.overlayFrame = overlayFrame;
    }

}
