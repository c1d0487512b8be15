/*
 * Binds a list screen whose FrameLayout root holds a RecyclerView and a LoadingView, and hands
 * those two views to the base class. It keeps a view model and a list fragment as variables but
 * writes no view values from them, so a bind pass only clears the pending flags. The constructor
 * collects the views, tags the root with the binding and marks everything dirty. setVariable
 * routes generic variable ids to the two typed setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.navigation.HomeTabFragment;
import app.viewmodel.ShopListViewModel;

/**
 * List screen binding on a FrameLayout root holding the list and a loading view, with
 * ShopListViewModel and HomeTabFragment variables.
 */
public class ShopFragmentBindingImpl extends ShopFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a layout view id to its slot in the array that mapBindings fills; slots
        // 1 and 2 become the list and the loading view passed to the base constructor.
        sViewsWithIds.put(2131362229, 1);
        sViewsWithIds.put(2131362768, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private ShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (LoadingView) bindings[2]
        );
        // Slot 0 is the root view itself, and its tag is cleared once it has been collected.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starts with the binding marked dirty, so a first bind pass is scheduled.
        invalidateAll();
    }

    public ShopFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ShopListViewModel viewModel) {
        this.mViewModel = viewModel;

    }

    @Override
    public void setListFragment(@Nullable HomeTabFragment listFragment) {
        this.mListFragment = listFragment;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it; requestRebind schedules that pass.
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
        if (6 == variableId) {
            setViewModel((ShopListViewModel) variable);
            variableSet = true;
        }
        else if (2 == variableId) {
            setListFragment((HomeTabFragment) variable);
            variableSet = true;
        }
        else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there is no observed field whose change could
        // need a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
