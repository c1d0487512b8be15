/*
 * Wires a delete-account layout to its binding. The static table tells ViewDataBinding.mapBindings
 * which view ids go into which slot of a four-element array. The constructor casts those slots
 * into the superclass view fields and calls invalidateAll to schedule a first pass. setVariable
 * routes a LogoutViewModel or DeleteAccountFragment into its setter, which only stores it.
 * executeBindings reads no variable and writes no view; it only clears the dirty flags, so
 * hasPendingBindings turns false once a rebind has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeleteAccountBindingImpl extends DeleteAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, filling slots 1 to 3; slot
        // 0 holds the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363851, 1);
        sViewsWithIds.put(2131362302, 2);
        sViewsWithIds.put(2131362301, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three mapped slots, so it must reach past the
        // highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.EditTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout put on the root before setRootTag runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this replaces them with 0x4 and
        // requests the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the layout has no such variable; a
        // value of the wrong type throws ClassCastException at the cast, while null passes.
        if (6 == variableId) {
            setPresenter((app.viewmodel.LogoutViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.DeleteAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.DeleteAccountFragment Fragment) {
        // Stores only: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    public void setPresenter(@Nullable app.viewmodel.LogoutViewModel Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
