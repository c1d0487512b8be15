/*
 * Binds a row layout whose FrameLayout root holds one TabsView. That TabsView is found by id
 * through mapBindings and passed to the TabsRowBinding base. Construction clears the root's tag
 * and calls invalidateAll, which sets bit 0x4 and requests a rebind. That rebind only clears the
 * flags, since no expression reads the stored variables. setVariable routes id 3 to a Boolean
 * setter and id 4 to a View setter, and neither one schedules work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TabsView;

public class TabsRowBindingImpl extends TabsRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The TabsView sits in slot 1. Slot 0 is the root that mapBindings fills itself.
        sViewsWithIds.put(2131363702, 1);
    }
    // views
    private final FrameLayout mboundView0;

    public TabsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the TabsView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private TabsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast must match the layout's view at slot 1, or a ClassCastException stops
        // construction.
        super(bindingComponent, root, 0
            , (TabsView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    /**
     * True until executeBindings resets the 0x4 set during construction.
     */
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
     * Returns true only for ids 3 and 4. A wrong value type throws at the cast.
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
     * Stores into mSelected without marking dirty or requesting a rebind.
     */
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.mSelected = EnabledFlag;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * Nothing observed, so never dirty from a field change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
