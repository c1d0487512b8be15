/*
 * Binds a layout whose root is itself a PartnerView, storing a small partner and a target view for
 * the superclass. With no id map, mapBindings fills a one-slot array with just the root, which the
 * superclass receives as partnerView. The setters store references only, and executeBindings
 * clears the dirty flags without touching the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PartnerViewBinding extends SmallPartnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Null because only the root is bound; no child views are looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewIds = null;

    public PartnerViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewIds));
    }
    private PartnerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.partner.PartnerView) bindings[0]
            );
        // The root is both the bound view and the binding's root, so its tag is cleared before
        // setRootTag stores this binding on it.
        this.partnerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only ids 4 and 3 are handled. Any other id returns false and leaves the stored fields as
        // they were.
        if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else if (3 == variableId) {
            setPartner((com.syvaza.arc8.android.app.model.common.SmallPartner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTargetView(@Nullable android.view.View TargetView) {
        this.mView = TargetView;
    }
    public void setPartner(@Nullable com.syvaza.arc8.android.app.model.common.SmallPartner Partner) {
        this.mPartner = Partner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
