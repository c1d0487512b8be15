/*
 * Binding for a FrameLayout root holding a SwitchCompat and a custom-width switch, both found by
 * id. setVariable and the setters store a checked flag and an action view, but executeBindings
 * only clears mDirtyFlags, so no view is ever written from them. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth;

public class SwitchBindingImpl extends SwitchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each switch's view id with its slot, 1 or 2, in the bindings array; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361974, 1);
        sViewsWithIds.put(2131362597, 2);
    }
    private final FrameLayout rootLayout;

    public SwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: the root plus the two switches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[1]
            , (SwitchCustomWidth) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value becomes 0x4 and a
        // rebind is requested.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setChecked and id 4 to setActionView; any other id returns false. A null
        // checked value is stored as null, not as false.
        if (3 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (4 == variableId) {
            setActionView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the value only; no dirty bit is set and no rebind is requested.
     */
    public void setChecked(Boolean checked) {
        this.mChecked = checked;
    }
    public void setActionView(View actionView) {
        // The action view is stored in mView, not in a field named after it.
        this.mView = actionView;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching either switch, so hasPendingBindings returns false
        // after one pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first binding pass; 0x4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
