/*
 * Binds a FrameLayout root that contains one id-mapped child view, and takes a Partner and a View
 * as variables. Unlike the sibling bindings, slot 0 (the root) is passed to the superclass as its
 * frame field, together with the child from slot 1. mDirtyFlags is the only local state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NftCollectionRowBindingImpl extends NftCollectionRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The single child id fills slot 1. Slot 0 is left for the root.
        sViewsWithIds.put(2131362199, 1);
    }
    /**
     * Starting at -1L means every bit is set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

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
            // 4 replaces whatever was there. Only its being nonzero matters to hasPendingBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is cast to Partner and id 4 to View. Unmatched ids return false, and a mismatched
        // type fails with ClassCastException.
        if (3 == variableId) {
            setPartner((com.syvaza.arc8.android.app.model.common.Partner) variable);
        }
        else if (4 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPartner(@Nullable com.syvaza.arc8.android.app.model.common.Partner Partner) {
        // Kept in the inherited mPartner field. No dirty bit or rebind follows.
        this.mPartner = Partner;
    }

    public void setBoundView(@Nullable android.view.View BoundView) {
        // Stored in the inherited mItemView field.
        this.mItemView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so both paths return false.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public NftCollectionRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two slots: the root at 0 and the child at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NftCollectionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The child from slot 1 comes first and the root from slot 0 second, matching the
        // superclass parameters.
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.for_list.collection.NftCollectionSmallView) bindings[1], (android.widget.FrameLayout) bindings[0]);
        // The root is reached through the inherited frame field, since slot 0 was handed to the
        // superclass instead of a local field.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
