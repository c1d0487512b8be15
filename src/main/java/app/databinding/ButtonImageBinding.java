/*
 * Abstract base binding that stores a button, an icon image and a frame handed in by a subclass.
 * It also has protected contentView and visible variables that only subclasses or this package can
 * assign, since the class has no setters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class ButtonImageBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout iconFrame;
    protected View contentView;
    protected Boolean visible;

    protected ButtonImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonView actionButton, ImageView iconImage, FrameLayout iconFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.iconFrame = iconFrame;
    }

}
