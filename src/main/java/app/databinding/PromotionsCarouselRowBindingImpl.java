/*
 * Binds a carousel row whose only child is a RecyclerView to the field declared by
 * PromotionsCarouselRowBinding. setVariable routes id 3 to setItems and id 4 to setOnClickView,
 * and both setters only store the value. invalidateAll marks a full rebind and schedules a pass.
 * executeBindings writes nothing to the views and only clears dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PromotionsCarouselRowBindingImpl extends PromotionsCarouselRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one layout view id to slot 1; slot 0 is the root linear layout, found through its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362758, 1);
    }
    private final LinearLayout mboundView0;

    public PromotionsCarouselRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PromotionsCarouselRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once the view is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. Any nonzero value makes hasPendingBindings
                // true until executeBindings clears it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // The value is cast to a raw ArrayList, so a value of another type fails here with a
            // ClassCastException.
            setItems((ArrayList) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            // False for any id other than 3 or 4, telling the caller this layout has no such
            // variable.
            return variableSet;
    }

    public void setItems(ArrayList Items) {
        this.mItems = Items;
    }
    public void setOnClickView(View OnClickView) {
        this.mOnClickView = OnClickView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
