/*
 * Concrete binding for a row whose LinearLayout root holds a button and another LinearLayout,
 * found by view id in slots 1 and 2. The private constructor passes slot 2 and then slot 1 to the
 * parent, clears the root's tag and requests a first rebind. setVariable routes id 3 to
 * setEnabled, which stores the Boolean in flag, and id 4 to setView, which stores root.
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class SignOutRowBindingImpl extends SignOutRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363587, 1);
        sViewsWithIds.put(2131362301, 2);
    }

    public SignOutRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Array size 3 matches slot 0 for the root plus the two id-mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (3 == variableId) {
            // A non-Boolean value throws ClassCastException; null is accepted and stored as is.
            setEnabled((Boolean) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    private SignOutRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slot 2 is passed before slot 1, matching the parent's LinearLayout-then-ButtonView
        // parameters.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ButtonView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void setEnabled(@Nullable final Boolean enabled) {
        this.flag = enabled;
    }

    public void setView(@Nullable final View view) {
        this.root = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
