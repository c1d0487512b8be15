/*
 * Binds a layout whose FrameLayout root holds a single TextView. The constructor finds that
 * TextView by view id through mapBindings and hands it to the AppVersionRowBinding base. The
 * variables that setVariable accepts are only stored in base fields, and executeBindings just
 * clears the dirty flags, so no view is updated from them here. The public constructor builds the
 * bindings array. The private one casts its entries, clears the root's tag and calls
 * invalidateAll, which marks the binding dirty and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AppVersionRowBindingImpl extends AppVersionRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0, the root, is not listed because
     * mapBindings fills it itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363883, 1);
    }
    // views
    private final FrameLayout mboundView0;

    public AppVersionRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the array: slot 0 for the root and slot 1 for the one id-mapped
        // TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    private AppVersionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No expression reads any variable, so a rebind does nothing but reset the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
    /**
     * Reports true from construction until the first executeBindings, because invalidateAll leaves
     * the flags at 0x4.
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
     * Routes by variable id: 3 goes to setEnabledFlag and 4 to setTargetView, and any other id
     * returns false. A value of the wrong type fails its cast with ClassCastException, while null
     * passes through.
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
     * Stores the flag in mEnabled without touching mDirtyFlags or requesting a rebind.
     */
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.mEnabled = EnabledFlag;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
