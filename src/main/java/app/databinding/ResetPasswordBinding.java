/*
 * Abstract binding base for a form with an EditTextView and a submit ButtonView inside a
 * LinearLayout, kept as final fields. It declares a bindable EmailCheckViewModel and
 * ResetPasswordFragment. The getters return the stored values, and the abstract setters let a
 * subclass store them and arrange their binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ResetPasswordFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.EmailCheckViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final EditTextView inputField;

    @NonNull
    public final ButtonView submitButton;

    @Bindable
    protected EmailCheckViewModel viewModel;

    @Bindable
    protected ResetPasswordFragment fragment;

    protected ResetPasswordBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final LinearLayout formLayout, @NonNull final EditTextView inputField, @NonNull final ButtonView submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.submitButton = submitButton;
    }

    public EmailCheckViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel returns the viewModel field, so an override has to write that field for the
     * getter to see the value.
     */
    public abstract void setViewModel(@Nullable EmailCheckViewModel viewModel);

    public ResetPasswordFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable ResetPasswordFragment fragment);
}
