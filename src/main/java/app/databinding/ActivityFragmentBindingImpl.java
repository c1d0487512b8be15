/*
 * Binding for a layout whose root is a FrameLayout holding a shimmer view, a linear layout and a
 * RecyclerView, all found by id through sViewsWithIds. setVariable and the setters store a view
 * model and a fragment, but executeBindings only clears the dirty flags, so neither value is ever
 * written to a view. mDirtyFlags is shared state guarded by the object's monitor: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.syvaza.arc8.android.app.ui.fragment.ActivityFragment;

import app.viewmodel.UserActivitiesViewModel;

public class ActivityFragmentBindingImpl extends ShimmerRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each view id with its slot in the array that mapBindings fills; slots 1 to 3 come from
     * here and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363373, 1);
        sViewsWithIds.put(2131363156, 2);
        sViewsWithIds.put(2131362768, 3);
    }
    private final FrameLayout rootLayout;

    public ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns four slots, which the private constructor casts to
        // their view types; a view of another type in a slot throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are registered, and onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this line, so mDirtyFlags goes from all ones to 0x4 here
        // and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 6 or 2 returns false; a null value is stored as null, and a value of
        // the wrong type throws ClassCastException in the cast.
        if (6 == variableId) {
            setViewModel((UserActivitiesViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((ActivityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(ActivityFragment fragment) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mFragment = fragment;
    }
    @Override
    public void setViewModel(UserActivitiesViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without writing to any view, so hasPendingBindings returns false after
        // one pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first binding pass; 0x4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
