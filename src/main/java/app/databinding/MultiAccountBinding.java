/*
 * Abstract binding base for a screen with a primary and a secondary ButtonView, a LoadingView and
 * a message text, stored as final fields by the constructor. It declares bindable
 * MultiAccountViewModel and MultiAccountFragment values. Their getters return the stored fields,
 * and their setters are abstract, so a subclass decides how a new value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.MultiAccountFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.MultiAccountViewModel;

public abstract class MultiAccountBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView primaryButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ButtonView secondaryButton;

    @NonNull
    public final TextView messageText;

    @Bindable
    protected MultiAccountViewModel viewModel;

    @Bindable
    protected MultiAccountFragment fragment;

    /**
     * Callers must match this argument order: primary button, loading view, secondary button,
     * message text.
     */
    protected MultiAccountBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final ButtonView primaryButton, @NonNull final LoadingView loadingView, @NonNull final ButtonView secondaryButton, @NonNull final TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.loadingView = loadingView;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    public MultiAccountViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable MultiAccountViewModel viewModel);

    public MultiAccountFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable MultiAccountFragment fragment);
}
