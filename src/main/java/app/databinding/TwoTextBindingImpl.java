/*
 * Binds a two-text layout: a linear root holding two TextViews, which it hands to the
 * TwoTextBinding parent. The expanded flag and the footer view are stored on the parent without a
 * dirty bit or a rebind. executeBindings does nothing beyond clearing the flags. Construction maps
 * three slots and invalidates to schedule a bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextBindingImpl extends TwoTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The two text views map by id to slots 1 and 2, in the order the super call passes them,
        // and the root layout takes slot 0.
        sViewsWithIds.put(2131362741, 1);
        sViewsWithIds.put(2131363423, 2);
    }

    public TwoTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag once mapping is done, before setRootTag records the
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x4 replaces the initial -1, and hasPendingBindings stays
                // true until executeBindings runs.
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
        // Id 3 takes a Boolean and id 4 a View. Unknown ids return false, and a mismatched type
        // throws ClassCastException at the cast.
        if (3 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setFooterView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExpanded(@Nullable Boolean Expanded) {
        // Stored in the parent's enabled field as-is; a null is kept, and no rebind is requested.
        this.enabled = Expanded;
    }

    public void setFooterView(@Nullable View FooterView) {
        this.boundView = FooterView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since neither variable is read here.
            mDirtyFlags = 0;
        }
    }
}
