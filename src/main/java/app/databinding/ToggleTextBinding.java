/*
 * Binds a layout made of a single TextView to a boolean flag and a target view. The root text
 * view, found without any id map, becomes the superclass's labelView, and the flag is stored in
 * its checked field. Neither setter marks the binding dirty, and executeBindings writes nothing to
 * the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleTextBinding extends TextLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;

    public ToggleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: mapBindings returns only the root, since sViewIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewIds));
    }
    private ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial flags with 0x4 before scheduling a bind pass.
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
        if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else if (3 == variableId) {
            // The flag is a boxed Boolean, so null is accepted and stored as is; a non-Boolean
            // value throws ClassCastException.
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTargetView(@Nullable android.view.View TargetView) {
        this.actionView = TargetView;
    }
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.checked = Flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
