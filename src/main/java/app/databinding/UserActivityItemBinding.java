/*
 * Binds a user activity list item to the thirteen views declared by ActivityItemBinding, among
 * them a card, images, text views, a currency view and a button. setVariable routes id 3 to
 * setUserActivity and id 4 to setOnClickView, and both setters only store the value. invalidateAll
 * marks a full rebind and schedules a pass. executeBindings writes nothing to the views; it only
 * clears dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.activity.UserActivity;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView;

public class UserActivityItemBinding extends ActivityItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps thirteen layout view ids, one of them given through R.id.title, to slots 1 to 13. Slot
     * 0 is the root frame, found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363434, 1);
        sViewsWithIds.put(2131362140, 2);
        sViewsWithIds.put(2131362732, 3);
        sViewsWithIds.put(2131362794, 4);
        sViewsWithIds.put(2131363377, 5);
        sViewsWithIds.put(2131362590, 6);
        sViewsWithIds.put(2131363682, 7);
        sViewsWithIds.put(2131363683, 8);
        sViewsWithIds.put(2131363679, 9);
        sViewsWithIds.put(2131363681, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(2131362275, 12);
        sViewsWithIds.put(2131362192, 13);
    }
    private final FrameLayout mboundView0;

    public UserActivityItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root plus the thirteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not in
        // slot order; for example slot 2 comes first and slot 11, the title, comes last.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ButtonView) bindings[13]
            , (CurrencyView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (CardView) bindings[1]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's binding tag now that the view is held in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; hasPendingBindings reports true until
                // executeBindings zeroes the flags.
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
            // The cast requires a UserActivity or null; any other type throws ClassCastException.
            setUserActivity((UserActivity) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            // False for any id other than 3 or 4, so the caller knows this layout does not declare
            // that variable.
            return variableSet;
    }

    public void setUserActivity(UserActivity UserActivity) {
        this.mUserActivity = UserActivity;
    }
    public void setOnClickView(View OnClickView) {
        this.mOnClickView = OnClickView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (the local field count passed up is 0), so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroed under the lock so a concurrent invalidateAll either lands before the clear or
            // sets its bit afterwards for another pass.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
