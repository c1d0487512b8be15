/*
 * Concrete IconTextBinding for a FrameLayout-rooted row. The public constructor lets mapBindings
 * gather the root and four child views into a five-slot array; the private one casts those slots
 * up to the parent and tags the root. Variables selected and anchor land in inherited fields, and
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class ItemStatusBinding extends IconTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each key's view goes to the slot given by its value; e.g. the view with id R.id.text1
        // ends up in bindings[2] and is passed up as a TextView.
        sViewsWithIds.put(2131363761, 1);
        sViewsWithIds.put(R.id.text1, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.image, 3);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.text2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private ItemStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 3 first, slot 1
        // last; each cast must match the view actually at that slot or a ClassCastException is
        // thrown.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public ItemStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores into the inherited enabled field only; it marks nothing dirty and asks for no rebind.
     */
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.enabled = selected;

    }

    public void setAnchor(@Nullable android.view.View anchor) {
        this.boundView = anchor;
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
        // Id 3 goes to setSelected and 4 to setAnchor; any other id returns false, telling the
        // caller this layout has no such variable.
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
            variableSet = true;
        }
        else if (4 == variableId) {
            setAnchor((android.view.View) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
