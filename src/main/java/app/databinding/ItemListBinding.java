/*
 * Binds a list layout: a root frame wrapping one RecyclerView, which is handed to the
 * ListRecyclerBinding parent. It accepts two variables, an item list and an empty-state view, and
 * stores them on the parent without marking anything dirty. The constructor fills a two-slot
 * array, invalidates and schedules a rebind. After that, executeBindings merely clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

public class ItemListBinding extends ListRecyclerBinding  {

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
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id and lands in slot 1. Slot 0 is the root frame,
        // which gives the slot count of 2 passed to mapBindings.
        sViewsWithIds.put(2131363372, 1);
    }

    public ItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; hasPendingBindings returns true from here until
                // executeBindings zeroes the flags.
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
        // Id 3 takes an ArrayList and id 4 a View. Any other id returns false, and a mismatched
        // type throws ClassCastException at the cast.
        if (3 == variableId) {
            setItems((java.util.ArrayList) variable);
        }
        else if (4 == variableId) {
            setEmptyView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItems(@Nullable ArrayList Items) {
        // The raw ArrayList is stored as-is on the parent; no rebind follows, and executeBindings
        // never reads it.
        this.items = Items;
    }

    public void setEmptyView(@Nullable View EmptyView) {
        this.emptyView = EmptyView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to push to views, clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
