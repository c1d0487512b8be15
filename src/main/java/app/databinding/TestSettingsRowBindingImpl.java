/*
 * Wraps an inflated row whose root is a FrameLayout, looking up the title and the switch by id and
 * handing them to TestSettingsRowBinding. Two values arrive through setVariable and are only
 * stored. No expression is evaluated, so executeBindings just clears the dirty flags that
 * invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.R;

/**
 * Holds a selection flag and a bound view for a FrameLayout root that contains a title text and a
 * switch.
 */
public class TestSettingsRowBindingImpl extends TestSettingsRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keyed by a resource field rather than a literal, so the mapping follows that id if its
        // value changes.
        sViewsWithIds.put(R.id.title, 1);
        // Slot 2 is cast to SwitchCompat in the constructor, so this id must name a SwitchCompat
        // in the layout.
        sViewsWithIds.put(2131362601, 2);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to 0x4.
     * hasPendingBindings stays true until executeBindings clears it.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 4 are accepted. Any other id changes nothing and returns false. A value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // Only stored. No dirty bit is set and no rebind is requested.
        this.mSelected = Selected;
    }

    public void setBoundView(@Nullable android.view.View BoundView) {
        this.mItemView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every local field id, including 0, reports no change.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public TestSettingsRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 slots: the root at 0, the title at 1 and the switch at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TestSettingsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
