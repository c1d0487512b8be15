/*
 * Binds a LinearLayout root that holds one id-mapped RecyclerView, and takes a Boolean and a View
 * as variables through setVariable. The constructor maps the inflated tree into a two-slot array,
 * passes slot 1 to the superclass, keeps slot 0 as the root, and then marks the binding dirty.
 * mDirtyFlags is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BooleanRecyclerBinding extends RecyclerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with the slot of the bindings array that mapBindings fills.
        // Slot 0 holds the root here, so the single id takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362758, 1);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        // Asks the base class to schedule a rebind, which runs executeBindings and resets the
        // flags to 0.
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is cast to Boolean and id 4 to View. A wrong type throws ClassCastException, null
        // passes the cast, and any other id returns false to show it was not consumed.
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // Only stores the value in the inherited field. No dirty bit is set and no rebind is
        // requested.
        this.mSelected = Selected;
    }

    public void setBoundView(@Nullable android.view.View BoundView) {
        this.mItemView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no fields are observed and every case returns false.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public BooleanRecyclerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 slots: the root at 0 plus the one mapped id at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BooleanRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view. setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

}
