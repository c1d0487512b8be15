/*
 * Holds the views of a three-slot layout and stores a Goodbye fragment and view model for the
 * superclass, but its bind step writes no view values. The constructor maps views into an array,
 * passes two of them to the superclass, tags the root and marks the binding dirty. setVariable
 * sends each variable to a setter that only stores the reference. executeBindings only clears the
 * dirty flags, after which hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GoodbyeBinding extends GoodbyeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root, so these two ids
     * take slots 1 and 2 of the three that mapBindings allocates.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131363140, 1);
        sViewIds.put(2131362624, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public GoodbyeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewIds));
    }
    private GoodbyeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange can always
        // return false. Slot 2 must hold a ButtonView and slot 1 a LinearLayout, or the cast
        // throws.
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, so hasPendingBindings stays true until
                // executeBindings runs.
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
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.GoodbyeFragment) variable);
        }
        else if (6 == variableId) {
            setViewState((app.viewmodel.GoodbyeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.GoodbyeFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewState(@Nullable app.viewmodel.GoodbyeViewModel ViewState) {
        this.viewState = ViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
