/*
 * Binds a partner promotion item. The constructor maps the tree into a two-slot array, passes the
 * promotion view and the root frame to the superclass, tags the root and marks the binding fully
 * dirty. setVariable sends id 3 to a setter that stores the promotion and id 4 to one that stores
 * a view. executeBindings clears the dirty flags and leaves the views unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.PartnerPromotion;
import com.syvaza.arc8.android.app.ui.view.for_list.promotion.PromotionView;

public class PromotionBinding extends PartnerPromotionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only one id is mapped, to slot 1. Slot 0 is the root frame.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131363349, 1);
    }

    public PromotionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private PromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PromotionView) bindings[1], (FrameLayout) bindings[0]);

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Returns true for ids 3 and 4 and false for any other id. A non-PartnerPromotion value for id
     * 3 throws ClassCastException, while null passes the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (3 == variableId) {
            setPromotion((com.syvaza.arc8.android.app.model.common.PartnerPromotion) variable);
            variableSet = true;
        } else if (4 == variableId) {
            setView((View) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. It sets no dirty bit and requests no rebind.
     */
    public void setPromotion(com.syvaza.arc8.android.app.model.common.PartnerPromotion Promotion) {
        this.promotion = Promotion;
    }

    public void setView(android.view.View View) {
        this.rootView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
