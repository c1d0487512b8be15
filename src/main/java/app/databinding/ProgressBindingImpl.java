/*
 * Connects a two-slot layout, a LinearLayout root holding one ProgressBar, to the ProgressBinding
 * base. The constructor finds the ProgressBar by id through mapBindings, passes it to the
 * superclass, keeps and untags the root, then queues a rebind. setVariable routes a
 * TutorialViewModel and a TutorialFragment to setters. executeBindings binds neither value and
 * only clears dirtyFlags, which the instance lock guards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.TutorialFragment;
import app.viewmodel.TutorialViewModel;

public class ProgressBindingImpl extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the ProgressBar; slot 0 is the root.
        sViewsWithIds.put(2131362764, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public ProgressBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 2 is the root plus the ProgressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProgressBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Only slot 1 goes to the superclass, and it must be a ProgressBar or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        // The root is kept here because the superclass is not given it.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        // The flags are replaced with 0x4, and the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier bits are overwritten, not combined.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings resets the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is tested before id 2, but the two are exclusive, so the order does not matter.
        // Other ids return false.
        if (6 == variableId) {
            setModel((TutorialViewModel) variable);
        }
        else if (2 == variableId) {
            setProgressHost((TutorialFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final TutorialViewModel Model) {
        // The superclass declares this setter. The value only goes into the inherited model field.
        this.model = Model;
    }

    public void setProgressHost(@Nullable final TutorialFragment ProgressHost) {
        // The fragment is stored in the inherited state field. No dirty bit is set.
        this.state = ProgressHost;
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
        // No local fields were declared, so no change is reported.
        return false;
    }
}
