/*
 * Connects the onboarding tooltip layout to OnboardingMonsterBinding. A static table maps ten view
 * ids to slots 1 to 10, and mapBindings fills an eleven-slot array with the root FrameLayout at
 * slot 0. The constructor passes the slots to the superclass in its parameter order. The fragment
 * and view model are only stored; executeBindings writes no view and just clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.R;

public class OnboardingMonsterBindingImpl extends OnboardingMonsterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362029, 1);
        // Two entries use R.id constants and the rest literal ids; either way each picks a slot,
        // title going to 2 and description to 3, both cast to TextView by the constructor.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.description, 3);
        sViewsWithIds.put(2131362388, 4);
        sViewsWithIds.put(2131362424, 5);
        sViewsWithIds.put(2131363147, 6);
        sViewsWithIds.put(2131363786, 7);
        sViewsWithIds.put(2131363784, 8);
        sViewsWithIds.put(2131362423, 9);
        sViewsWithIds.put(2131362232, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OnboardingMonsterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OnboardingMonsterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order, not slot order: icon is slot 1,
        // actionButton slot 10, tooltipLayout slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first rebind.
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
        // Id 2 carries the fragment and id 6 the view model; any other id returns false so the
        // caller can tell the variable is not in this layout, and a wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.OnboardingMonsterFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((app.viewmodel.LogEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.OnboardingMonsterFragment Fragment) {
        // Stores only; no dirty bit is set and no rebind is requested, and setViewModel does
        // likewise.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.LogEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
