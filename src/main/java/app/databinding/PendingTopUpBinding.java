/*
 * Binds a pending top-up layout. mapBindings maps three child views by id into slots 1 to 3 and
 * hands them to a TopUpLayoutBinding, and the private field keeps the root linear layout.
 * setVariable routes id 3 to setTopUp and id 4 to setView. Both only assign superclass fields
 * without setting dirty bits. executeBindings clears the flags without reading those fields, so
 * after construction the only pass is the one invalidateAll schedules.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PendingTopUpBinding extends TopUpLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The superclass receives the slots in reverse: loader (3), retry (2), then
        // validationProgress (1).
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.validationProgress, 1);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.retry, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.loader, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PendingTopUpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Four slots: the root plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PendingTopUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag on the root layout before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit so the first pass runs even though no variable has been
                // set.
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
            // Id 3 must be a PendingVirtualTokenTopUp; any other type makes the cast throw.
            setTopUp((com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Unknown ids report false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopUp(@Nullable com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp TopUp) {
        // Assignment only, so the top-up object is not shown by this binding's pass.
        this.pendingTopUp = TopUp;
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
            // Clearing the flags is all this pass does, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
