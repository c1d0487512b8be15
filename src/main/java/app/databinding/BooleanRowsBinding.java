/*
 * Binds a layout of five row containers to the fields declared by LinearColumnsBinding; the
 * constructor finds the root and the five child layouts and hands the children to the superclass.
 * setVariable routes id 3 to setVisible and id 4 to setOnClickView, and both setters only store
 * the value in a field. Pending work is tracked in dirtyFlags under the object lock. invalidateAll
 * marks a full rebind and schedules a pass, and executeBindings writes nothing to the views; it
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BooleanRowsBinding extends LinearColumnsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills; slot 0
     * holds the root, so the entries start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361811, 1);
        sViewsWithIds.put(2131362661, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131363316, 4);
        sViewsWithIds.put(2131363720, 5);
    }
    private final LinearLayout mboundView0;

    public BooleanRowsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BooleanRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings find the root; the view is now held in
        // mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer for dirtyFlags runs before this constructor body, so after this
        // call the flags hold 0x4, not all ones, and a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's full-invalidation bit; any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 3 or 4, so the caller can tell this layout has
            // no such variable.
            return variableSet;
    }

    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
    }
    public void setOnClickView(View OnClickView) {
        this.mOnClickView = OnClickView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
