/*
 * Binds an inflated flag layout to a FlagLayoutBinding. mapBindings collects four views into an
 * array, and the constructor passes three of them to the superclass and keeps the root frame.
 * invalidateAll then schedules the first pass. setVariable routes ids 3 and 4 to setFlag and
 * setView, which only store the value, and executeBindings only clears the dirty bits, so no view
 * is written from these variables here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BooleanFlagBinding extends FlagLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so
        // these three ids fill slots 1 to 3.
        sViewsWithIds.put(2131363955, 1);
        sViewsWithIds.put(2131363926, 2);
        sViewsWithIds.put(2131363292, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public BooleanFlagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // The size 4 is the root plus the three mapped views. A smaller size would leave
        // bindings[3] out of range in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BooleanFlagBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once it has been mapped. setRootTag then stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-rebind bit 0x4 rather than ORing it in.
                // hasPendingBindings stays true until executeBindings zeroes them.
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
        if (3 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that this binding declares no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlag(@Nullable java.lang.Boolean Flag) {
        this.expanded = Flag;
    }
    public void setView(@Nullable android.view.View View) {
        this.container = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the variables, so clearing the flags under the lock is the
            // whole pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
