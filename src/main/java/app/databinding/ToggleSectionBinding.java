/*
 * Binds a toggle row to a ButtonRowLayoutBinding. mapBindings locates six child views by id, the
 * constructor passes them to the superclass in its own order and keeps the root frame, then
 * invalidateAll runs. setVariable routes id 3 to setFlag and id 4 to setView. Both only store the
 * value in a superclass field, and executeBindings just clears the dirty bits, so the selected
 * flag does not change any view here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToggleSectionBinding extends ButtonRowLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six ids fill slots 1 to 6 in this order. The superclass constructor reads them as 2, 6,
        // 4, 3, 1, 5.
        sViewsWithIds.put(2131363880, 1);
        sViewsWithIds.put(2131361998, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.propertyContainer, 3);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.analyticsContainer, 4);
        sViewsWithIds.put(2131363881, 5);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.button, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout4;

    public ToggleSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToggleSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view at each slot, for example an ImageView at slot 6
        // and the ButtonView at slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[5]
            );
        // The root frame, always slot 0, is stored privately as rootLayout4.
        this.rootLayout4 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit only, so hasPendingBindings returns true until executeBindings
                // runs.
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
            // A non-Boolean value for id 3 fails the cast. A null value is stored as null.
            setFlag((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Unknown ids return false and leave the fields untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlag(@Nullable java.lang.Boolean Flag) {
        // Stores the flag in the superclass field selected; no rebind is requested.
        this.selected = Flag;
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
            // Clears the flags and ends the pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
