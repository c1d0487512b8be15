/*
 * Binds a stats row with a LinearLayout root, four TextViews and one plain View. All five children
 * are found by id through mapBindings and passed to the StatsBinding base. setVariable takes an
 * ItemData under id 3 and a View under id 4. Both setters only store their argument, and
 * executeBindings resets the dirty flags without writing to any view. Construction ends with
 * invalidateAll, so one rebind is pending from the start.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import wallet.ItemData;

public class TimeItemBinding extends StatsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.time fills slot 1, which the constructor passes as the fourth base argument. The
        // other ids fill slots 2 to 5.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(2131363876, 2);
        sViewsWithIds.put(2131362650, 3);
        sViewsWithIds.put(2131363011, 4);
        sViewsWithIds.put(2131362348, 5);
    }
    // views
    private final LinearLayout mboundView0;

    public TimeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five children listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private TimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes slot 5 first, as a plain View, then the TextViews in slots 3, 4, 1 and 2.
        // This order must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
    /**
     * Set from construction, because invalidateAll leaves 0x4, and cleared by the next
     * executeBindings.
     */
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * An ItemData is expected for id 3 and a View for id 4. Other ids return false, and a wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setItem((ItemData) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Puts the item in mModel only. Nothing is marked dirty, so the views are not refreshed by
     * this call.
     */
    public void setItem(ItemData Item) {
        this.mModel = Item;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * No observed fields, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
