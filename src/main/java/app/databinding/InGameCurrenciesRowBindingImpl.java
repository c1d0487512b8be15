/*
 * Connects a two-slot layout, a LinearLayout root holding one RecyclerView, to the
 * InGameCurrenciesRowBinding base. The constructor finds the RecyclerView by id through
 * mapBindings, passes it to the superclass, keeps and untags the root, then queues a rebind.
 * setVariable accepts a Boolean and an overlay view, but executeBindings binds neither and only
 * resets dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InGameCurrenciesRowBindingImpl extends InGameCurrenciesRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The single mapped id fills slot 1; slot 0 is the root.
        sViewsWithIds.put(2131362758, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public InGameCurrenciesRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 2 is the root plus one RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InGameCurrenciesRowBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 declares no observable fields. Only slot 1 goes to the superclass.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is cast to LinearLayout, so a layout whose root has another type fails here.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 0x4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 carries the Boolean and id 4 the overlay view. Other ids return false.
        if (3 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setOverlayView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(final boolean Visible) {
        // Stored in the inherited loading field. No rebind is requested.
        this.loading = Visible;
    }

    public void setOverlayView(@Nullable final android.view.View OverlayView) {
        // The overlay view goes into the inherited rootView field.
        this.rootView = OverlayView;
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
        return false;
    }
}
