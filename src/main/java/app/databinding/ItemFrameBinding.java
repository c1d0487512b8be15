/*
 * Binds a layout with a FrameLayout root and five child views, two images and three texts, which
 * mapBindings locates by view id before they go to the ImageTextBinding base. setVariable routes
 * ids 3 and 4 to setters that only store values in base fields. executeBindings merely clears the
 * dirty flags, so the views get no data from this class. Construction maps the views, clears the
 * root's tag and ends with invalidateAll, scheduling a first rebind that changes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class ItemFrameBinding extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 are filled by id. R.id.name lands in slot 5, which is the first TextView
        // handed to the base constructor.
        sViewsWithIds.put(2131363214, 1);
        sViewsWithIds.put(2131363358, 2);
        sViewsWithIds.put(2131363365, 3);
        sViewsWithIds.put(2131363849, 4);
        sViewsWithIds.put(R.id.name, 5);
    }
    // views
    private final FrameLayout mboundView0;

    public ItemFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0 plus the five id-mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private ItemFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Each cast must match the
        // view type the layout puts in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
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
     * Stays true from construction until the first pass, since invalidateAll leaves 0x4 set.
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
     * Ids 3 and 4 are accepted and every other id returns false. A non-Boolean for id 3 or a
     * non-View for id 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setEnabledFlag((java.lang.Boolean) variable);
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
     * Writes mLoading only. mDirtyFlags is left as is and no rebind is requested.
     */
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.mLoading = EnabledFlag;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * Nothing is observed, so no field change can dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
