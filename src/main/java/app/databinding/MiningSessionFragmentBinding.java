/*
 * Binds a MiningSlotViewModel and a MiningSessionFragment, supplied through setVariable, to a
 * FrameLayout root. The public constructor maps a fifteen-slot array, the private one casts slots
 * 1 to 14 into the superclass and keeps slot 0 as the root, then setRootTag and invalidateAll run.
 * mDirtyFlags, guarded by this object's lock, is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings. The setters store values only, so the dirty state changes only
 * through invalidateAll and executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a MiningSlotViewModel and a MiningSessionFragment to a FrameLayout root with fourteen
 * id-mapped views.
 */
public class MiningSessionFragmentBinding extends FragmentMiningSessionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Uses slots 1 to 14 in order. The constructor reads them by number, so any change here
        // must be mirrored in its casts.
        sViewsWithIds.put(2131362992, 1);
        sViewsWithIds.put(2131361894, 2);
        sViewsWithIds.put(2131363801, 3);
        sViewsWithIds.put(2131361896, 4);
        sViewsWithIds.put(2131361898, 5);
        sViewsWithIds.put(2131363755, 6);
        sViewsWithIds.put(2131362993, 7);
        sViewsWithIds.put(2131361895, 8);
        sViewsWithIds.put(2131363802, 9);
        sViewsWithIds.put(2131361897, 10);
        sViewsWithIds.put(2131361899, 11);
        sViewsWithIds.put(2131363055, 12);
        sViewsWithIds.put(2131362768, 13);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.more_info_btn, 14);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true from construction onward until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags and does nothing else. No variable is read and no view is updated.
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
            // Overwrites any earlier bits with 4. A later executeBindings resets it to 0, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the fragment and id 6 the view model. Any other id returns false, and
        // an object of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.MiningSessionFragment) variable);
        }
        else if (6 == variableId) {
            setVm((app.viewmodel.MiningSlotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.MiningSessionFragment Fragment) {
        // Assigns the inherited fragment field directly, without marking anything dirty.
        this.fragment = Fragment;
    }

    @Override
    public void setVm(@Nullable app.viewmodel.MiningSlotViewModel Vm) {
        // The view model goes into the inherited vm field. No rebind is requested.
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and the result is always
        // false.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public MiningSessionFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 15 slots: the root at 0 plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MiningSessionFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in the order 2, 8, 4, 10, 5, 11, 13, 1, 7, 12, 6, 3, 9,
        // 14. Slot 13 is a LoadingView, 6 a TimerView, 12 a LinearLayout, 1 and 7 ImageViews, 14 a
        // plain View, and the rest TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[11]
            , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[13]
            , (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.syvaza.arc8.android.app.ui.view.common.TimerView) bindings[6]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings matched on, then setRootTag ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees the finished binding.
        invalidateAll();
    }

}
