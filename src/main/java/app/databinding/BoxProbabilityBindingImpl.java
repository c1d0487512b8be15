/*
 * Connects a layout with a LinearLayout root and seven slots to the BoxProbabilityBinding base. It
 * passes six views found by id to the superclass and keeps the root for itself. The constructor
 * collects the views with mapBindings, passes them on, clears the root's tag and calls
 * invalidateAll so a rebind is queued. setVariable accepts two variables, but executeBindings
 * reads neither, so a rebind only clears the flags. dirtyFlags is the one piece of shared state,
 * and every read and write of it holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class BoxProbabilityBindingImpl extends BoxProbabilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the mapped slots run from 1 to 6.
        sViewsWithIds.put(2131363430, 1);
        sViewsWithIds.put(2131362550, 2);
        sViewsWithIds.put(2131362564, 3);
        sViewsWithIds.put(2131362548, 4);
        sViewsWithIds.put(2131362546, 5);
        sViewsWithIds.put(R.id.description, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public BoxProbabilityBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 7 sizes the array as the root plus the six mapped ids. Because sIncludes is
        // null, no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BoxProbabilityBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange has nothing to
        // report. Arguments follow the superclass parameter order, not slot order. Each cast must
        // match the view's real type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, now that the root sits in slot 0.
        this.root.setTag(null);
        this.setRootTag(root);
        // Replaces the initial all-bits-set value of -1 with 0x4 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 0x4 is the full-invalidation bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen
            // here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setBoxProbability and id 4 to setAnimatedView. Any other id, such as 5,
        // stores nothing and returns false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setBoxProbability((com.syvaza.arc8.android.app.model.shop.BoxProbability) variable);
        }
        else if (4 == variableId) {
            setAnimatedView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBoxProbability(@Nullable final com.syvaza.arc8.android.app.model.shop.BoxProbability BoxProbability) {
        // Only stores the value in the inherited probability field. No dirty bit is set, and
        // executeBindings reads no variables, so no view changes as a result.
        this.probability = BoxProbability;
    }

    public void setAnimatedView(@Nullable final android.view.View AnimatedView) {
        // Puts the view in the inherited rootView field without requesting a rebind.
        this.rootView = AnimatedView;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from variables; only the dirty flags are cleared
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are registered, so there is nothing to observe and each change report is
        // declined.
        return false;
    }
}
