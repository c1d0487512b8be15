/*
 * Binds a total-reward row to TotalRewardBinding, which takes a TotalRewardView and a title
 * TextView. setVariable routes id 3 to setVisible and id 4 to setOnClickView, and both only store
 * the value. invalidateAll marks a full rebind and schedules a pass. executeBindings writes
 * nothing to the views and only clears dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.common.TotalRewardView;

public class TotalRewardBindingImpl extends TotalRewardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps two view ids to slots 1 and 2, one given through R.id.title and one as a number.
        // Slot 0 is the root, found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131363411, 2);
    }
    private final LinearLayout mboundView0;

    public TotalRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the title and the reward view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TotalRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the reward view from slot 2 first and the title from slot 1 second,
        // the reverse of slot order.
        super(bindingComponent, root, 0
            , (TotalRewardView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that it is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; any nonzero value keeps hasPendingBindings
                // true until executeBindings runs.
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
            // A null Boolean is stored as is, since nothing here unboxes it.
            setVisible((Boolean) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            // False for ids other than 3 and 4.
            return variableSet;
    }

    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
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
