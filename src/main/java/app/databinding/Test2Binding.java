/*
 * Abstract binding base for a layout holding a plain content view and a FragmentContainerView,
 * with bindable Test2ViewModel and Test2Fragment values. The constructor stores both views. The
 * getters return the stored values, and the abstract setters are left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.ui.fragment.Test2Fragment;
import app.viewmodel.Test2ViewModel;

public abstract class Test2Binding extends ViewDataBinding {

    @NonNull
    public final View contentView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @Bindable
    protected Test2ViewModel viewModel;

    @Bindable
    protected Test2Fragment fragment;

    protected Test2Binding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final View contentView, @NonNull final FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.fragmentContainer = fragmentContainer;
    }

    public Test2ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * An implementation must write viewModel for getViewModel to return the new value.
     */
    public abstract void setViewModel(@Nullable Test2ViewModel viewModel);

    public Test2Fragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable Test2Fragment fragment);
}
