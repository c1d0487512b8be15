/*
 * Wraps a single SpaceView held in slot 0 of the mapped array and binds nothing to it. setVariable
 * accepts id 3 as a Boolean and id 4 as a View. setVisible and setDivider only store the value, so
 * neither marks a dirty bit nor requests a rebind, and executeBindings just clears the flags set
 * by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.SpaceView;

public class SpaceBindingImpl extends SpaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are looked up; the one slot holds the SpaceView at bindings[0].
        sViewsWithIds = null;
    }

    public SpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SpaceView) bindings[0]
            );
        this.spaceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Casting null is allowed, so setVariable(3, null) stores a null Boolean and still returns
        // true; a non-Boolean throws ClassCastException.
        if (3 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (4 == variableId) {
            setDivider((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * setVisible writes the inherited field mChecked, not a field named after visibility.
     */
    public void setVisible(Boolean Visible) {
        this.mChecked = Visible;
    }
    public void setDivider(View Divider) {
        this.mDivider = Divider;
    }
}
