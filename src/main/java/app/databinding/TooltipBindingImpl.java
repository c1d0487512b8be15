/*
 * Binds a layout whose root view is itself the TooltipView held by TooltipBinding. setVariable
 * routes id 3 to setTitle and id 4 to setOnClickView, and both only store the value. The title is
 * never written to the view by this class: executeBindings only clears dirtyFlags under the object
 * lock, and invalidateAll sets a full-rebind bit and schedules that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TooltipView;

public class TooltipBindingImpl extends TooltipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No ids are needed: the only bound view is the root, which mapBindings finds through its
        // binding tag.
        sViewsWithIds = null;
    }

    public TooltipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 slot, holding the root TooltipView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TooltipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TooltipView) bindings[0]
            );
        // The root is the tooltip view itself, so its binding tag is cleared through the
        // tooltipView field.
        this.tooltipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation bit; hasPendingBindings stays true until executeBindings
                // zeroes the flags.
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
            // The cast requires a String; a value of another type throws ClassCastException.
            setTitle((String) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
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
