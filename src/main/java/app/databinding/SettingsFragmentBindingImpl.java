/*
 * Binds a settings screen whose CoordinatorLayout root holds a RecyclerView and a loading view,
 * both passed to the SettingsFragmentBinding parent. Its fragment and view model variables are
 * kept on the parent only. Neither sets a dirty bit, and executeBindings does no view work beyond
 * clearing flags. The constructor maps three slots, then invalidates so that a rebind is scheduled
 * at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.SettingsFragment;
import app.viewmodel.SettingsViewModel;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The list maps to slot 1 and the loading view to slot 2. The super call below passes slot
        // 2 first, so the slot order here is not the parameter order.
        sViewsWithIds.put(2131363372, 1);
        sViewsWithIds.put(2131362768, 2);
    }

    public SettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root coordinator's layout tag once mapping is done, before setRootTag records
        // the binding on the root.
        this.rootCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the invalidate bit 0x4, and requestRebind then
                // schedules a pass that will zero it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 expects a SettingsViewModel and id 2 a SettingsFragment. Anything else returns
        // false, and a wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setViewModel((app.viewmodel.SettingsViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.SettingsFragment) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Stored on the parent with no dirty bit and no rebind; executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setFragment(@Nullable SettingsFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
