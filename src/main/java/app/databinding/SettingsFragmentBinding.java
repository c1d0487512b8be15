/*
 * Abstract binding base exposing a LoadingView and a RecyclerView, with a SettingsViewModel and a
 * SettingsFragment as variables. Concrete subclasses write the fields through the abstract
 * setters, and the getters read them back.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.ui.fragment.SettingsFragment;
import app.viewmodel.SettingsViewModel;

public abstract class SettingsFragmentBinding extends androidx.databinding.ViewDataBinding {
    protected SettingsFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.syvaza.arc8.android.app.ui.view.LoadingView loadingView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    // views
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.LoadingView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected SettingsViewModel viewModel;
    @Nullable
    protected SettingsFragment fragment;

    /**
     * Null until a subclass setter assigns the field.
     */
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by subclasses. The getter above returns the protected field, so a setter is
     * expected to store the value there for the getter to see it.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel ViewModel);

    public SettingsFragment getFragment() {
        return fragment;
    }

    /**
     * Same arrangement as setViewModel: the subclass stores the value, and getFragment reads the
     * protected field.
     */
    public abstract void setFragment(@Nullable SettingsFragment Fragment);

}
