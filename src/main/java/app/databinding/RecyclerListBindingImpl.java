/*
 * Concrete binding for a LinearLayout root wrapping a RecyclerView, which is taken from slot 1 of
 * the mapped views and handed to the parent. setVariable sends id 3 to setItems and id 4 to
 * setView, which store the list in items and the view in emptyView. executeBindings only clears
 * the dirty flags, so neither value is pushed to a view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerListBindingImpl extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout listLayout;

    /**
     * Starts at all ones, so hasPendingBindings is true until the first executeBindings clears it.
     */
    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362758, 1);
    }

    public RecyclerListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Array size 2 covers slot 0 for the root and slot 1 for the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            // Raw ArrayList cast: a non-list value throws ClassCastException, while null passes
            // through.
            setItems((ArrayList) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    private RecyclerListBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.setRootTag(root);
        // Requests the first rebind after the root layout's tag is cleared and the root tag is
        // set.
        invalidateAll();
    }

    public void setItems(@Nullable final ArrayList items) {
        this.items = items;
    }

    public void setView(@Nullable final View view) {
        this.emptyView = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
