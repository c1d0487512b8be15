/*
 * Binds a virtual token item. The constructor maps five slots, passes two text views and two image
 * views to the parent, keeps the container locally and schedules a rebind. Id 3 stores the token
 * and id 4 the icon view. executeBindings reads neither, so the views are not filled from the
 * token here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.currency.VirtualToken;

public class VirtualTokenBinding extends VirtualTokenItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362269, 1);
        sViewsWithIds.put(2131362274, 2);
        sViewsWithIds.put(2131362266, 3);
        sViewsWithIds.put(2131363279, 4);
    }

    // views
    private final LinearLayout container;

    public VirtualTokenBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the tagged container at 0 and ids 1 to 4 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VirtualTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4]
        );
        this.container = (LinearLayout) bindings[0];
        // The container's marker tag has served mapBindings and is cleared.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; hasPendingBindings stays true until it is cleared.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setToken((VirtualToken) variable);
        } else if (4 == variableId) {
            setIconView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToken(VirtualToken Token) {
        // Stores the token without setting a dirty bit, so no rebind follows.
        this.token = Token;
    }

    public void setIconView(View IconView) {
        this.root = IconView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the token, so a rebind only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
