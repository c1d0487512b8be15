/*
 * Declares the binding contract for a delete-account layout: four public, final view references
 * and two variable fields. Subclasses must implement the setters for those variables. The getters
 * return the stored fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DeleteAccountBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected  app.viewmodel.LogoutViewModel mPresenter;
    protected  com.syvaza.arc8.android.app.ui.fragment.DeleteAccountFragment mFragment;

    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView deleteButton;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.EditTextView boldTextInput;
    @NonNull
    public final android.widget.TextView boldLabel;

    // setters
    public app.viewmodel.LogoutViewModel getPresenter() {
        return mPresenter;
    }

    /**
     * Abstract setter; each subclass decides whether storing a presenter also marks views dirty.
     */
    public abstract void setPresenter(@Nullable app.viewmodel.LogoutViewModel Presenter);
    public com.syvaza.arc8.android.app.ui.fragment.DeleteAccountFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.DeleteAccountFragment Fragment);

    /**
     * Subclasses pass the views in this order. The constructor assigns them once, so the
     * references are fixed for the binding's lifetime. _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView deleteButton
        , com.syvaza.arc8.android.app.ui.view.EditTextView boldTextInput
        , android.widget.TextView boldLabel
    ) {
        // The ViewDataBinding constructor must run before the final fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteButton = deleteButton;
        this.boldTextInput = boldTextInput;
        this.boldLabel = boldLabel;
    }
}
