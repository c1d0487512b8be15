/*
 * Binds a layout made of one root view, passed to the DividerBinding base, which holds it as
 * divider. With no child views to find, the id table is null and the bindings array holds only the
 * root. setVariable stores a flag and a view in base fields, and executeBindings just clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding extends DividerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Null because nothing besides the root needs finding, so mapBindings does no id lookups.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SingleViewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, holding the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
    }
    private SingleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[0]
            );
        // The root is the only view here. Its tag is cleared once it has been mapped.
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Ids 3 and 4 are stored through the setters below, and other ids are refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes mVisible only. No dirty bit is set and no rebind follows.
     */
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.mVisible = EnabledFlag;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * No observable fields, so a field change is never reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
