/*
 * Concrete binding for the button panel layout, with no binding expressions. The constructor casts
 * nine mapped views, passes eight of them to ButtonPanelBinding and keeps the root frame
 * privately. setVisible and setActionView only store into the inherited visible and rootView
 * fields. executeBindings does nothing but clear the dirty flags, so a rebind never changes any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class RewardButtonPanelBinding extends ButtonPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are found by id; slot 0, the root frame, comes from its tag.
        sViewsWithIds.put(2131363153, 1);
        sViewsWithIds.put(2131362038, 2);
        sViewsWithIds.put(2131363776, 3);
        sViewsWithIds.put(2131361964, 4);
        sViewsWithIds.put(2131362369, 5);
        sViewsWithIds.put(2131363796, 6);
        sViewsWithIds.put(2131363921, 7);
        sViewsWithIds.put(2131362690, 8);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public RewardButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds ));
    }
    private RewardButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the superclass parameter order: titleText is slot 4 and
        // subtitleText is slot 1, so keep both in step when changing either.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ButtonView) bindings[6]
            , (ImageView) bindings[7]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 takes a Boolean and id 4 takes a View. A mismatched type throws ClassCastException,
        // and other ids return false.
        if (3 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setActionView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(Boolean Visible) {
        this.visible = Visible;
    }
    /**
     * The action view is stored in rootView, the field ButtonPanelBinding declares next to
     * visible.
     */
    public void setActionView(android.view.View ActionView) {
        this.rootView = ActionView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is all that is needed for hasPendingBindings to return false after a
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
