/*
 * Binds the welcome layout: the constructor maps its views into a two-slot array, keeps the close
 * button from slot 1, and clears the root's layout tag before marking the root as bound. The view
 * model and fragment are only held for callers to read back. No binding pass does any work, and
 * setVariable accepts no id, so both are set only through their own setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.WelcomeToArc8Fragment;

import app.viewmodel.WelcomeViewModel;

/**
 * Binding of the welcome screen (fragment_welcome): its close button, plus the view model and the
 * fragment.
 */
public class FragmentWelcomeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
    }

    public final View closeBtn;

    protected WelcomeViewModel mViewModel;
    protected WelcomeToArc8Fragment mFragment;

    public FragmentWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Typed as a plain View, so any view with that id is accepted without a narrower cast.
        closeBtn = (View) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }

    public WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        mViewModel = viewModel;
    }

    public WelcomeToArc8Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable WelcomeToArc8Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Empty, so nothing is ever marked dirty and hasPendingBindings stays false.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
