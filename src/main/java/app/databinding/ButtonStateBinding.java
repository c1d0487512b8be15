/*
 * Abstract binding base that keeps the layout's button as a final field and declares two bindable
 * values, view and enabled, for subclasses to assign and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class ButtonStateBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView actionButton;

    @Bindable
    protected View view;

    @Bindable
    protected Boolean enabled;

    protected ButtonStateBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final ButtonView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
