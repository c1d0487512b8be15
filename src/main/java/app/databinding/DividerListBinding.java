/*
 * Binds a layout whose root frame holds two linear layouts, which it hands to the
 * DualLinearBinding parent. It accepts two variables and stores them, but no view ever shows them.
 * The constructor maps views into a three-slot array, invalidates, and schedules a rebind.
 * executeBindings then only clears the dirty flags, because nothing reads the stored values. Dirty
 * state lives in a private long that is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerListBinding extends DualLinearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        // Two view ids map to slots 1 and 2, and the root frame takes slot 0, so mapBindings is
        // asked for three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363238, 1);
        sViewsWithIds.put(2131363232, 2);
    }

    public DividerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private DividerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's layout tag after mapping and before setRootTag records this
        // binding on the root.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 becomes the single invalidate bit
                // 0x4. hasPendingBindings reports true from here until executeBindings zeroes the
                // flags.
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
        // Unknown ids fall through to false so the caller knows the variable was not consumed. A
        // value of the wrong type throws ClassCastException at the cast, while null passes
        // through.
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setDividerView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable Boolean Selected) {
        // Stored in the parent's enabled field without setting a dirty bit or requesting a rebind.
        this.enabled = Selected;
    }

    public void setDividerView(@Nullable View DividerView) {
        this.boundView = DividerView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated because nothing reads the stored
            // variables.
            mDirtyFlags = 0;
        }
    }
}
