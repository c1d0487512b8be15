/*
 * Binds a FrameLayout root with eight id-mapped child views, and accepts a UserViewModel and a
 * DisqualifiedFragment as its two variables. Construction maps the tree into a nine-slot array,
 * passes slots 1 to 8 to the superclass, keeps slot 0 as the root, and calls invalidateAll.
 * mDirtyFlags is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * each time under this binding's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DisqualifiedFragmentBinding extends DisqualifiedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots follow insertion order, but the constructor reads them by number. Editing an
        // entry here means editing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363398, 1);
        sViewsWithIds.put(2131363395, 2);
        sViewsWithIds.put(2131363396, 3);
        sViewsWithIds.put(2131363397, 4);
        sViewsWithIds.put(2131362037, 5);
        sViewsWithIds.put(2131362015, 6);
        sViewsWithIds.put(2131363383, 7);
        sViewsWithIds.put(2131362433, 8);
    }
    /**
     * -1L sets every bit, so the binding reports pending bindings from the moment it is
     * initialised.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are dropped. 4 is nonzero, which is all
            // that hasPendingBindings checks.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 goes to setViewModel and id 2 to setFragment. Other ids return false, and
        // an object of the wrong class fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((app.viewmodel.UserViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.DisqualifiedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.DisqualifiedFragment Fragment) {
        // Stores the value in the inherited field only. executeBindings reads neither variable.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so both paths report no change.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public DisqualifiedFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 9 slots: the root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DisqualifiedFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slots 6, 5,
        // 8, 7, 2, 3, 4, then 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[5]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[8], (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2], (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4], (android.widget.FrameLayout) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Follows the field assignments and setRootTag, so the first scheduled rebind runs against
        // a fully built binding.
        invalidateAll();
    }

}
