/*
 * Abstract binding base for a screen with a single update button, stored as updateAppBtn, and
 * bindable UnsupportedVersionFragment and UnsupportedVersionViewModel values. The getters return
 * the stored fields. The setters are abstract, so a subclass controls how a new value is stored
 * and bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.UnsupportedVersionFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.UnsupportedVersionViewModel;

public abstract class UnsupportedVersionBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView updateAppBtn;

    @Bindable
    protected UnsupportedVersionFragment fragment;

    @Bindable
    protected UnsupportedVersionViewModel viewModel;

    protected UnsupportedVersionBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final ButtonView updateAppBtn) {
        super(bindingComponent, root, localFieldCount);
        this.updateAppBtn = updateAppBtn;
    }

    public UnsupportedVersionFragment getFragment() {
        return fragment;
    }

    /**
     * getFragment returns the fragment field, so an implementation must assign it.
     */
    public abstract void setFragment(@Nullable UnsupportedVersionFragment fragment);

    public UnsupportedVersionViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UnsupportedVersionViewModel viewModel);
}
