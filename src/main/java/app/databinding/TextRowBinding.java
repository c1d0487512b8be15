/*
 * Concrete ViewTextBinding for a FrameLayout-rooted row. mapBindings gathers the root and two
 * children into a three-slot array, which the private constructor casts and passes to the parent
 * before tagging the root. selected and anchor reach inherited fields through setVariable or the
 * setters; executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class TextRowBinding extends ViewTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.title lands in slot 1, cast to TextView below; the other id goes to slot 2 and is
        // passed up as a plain View, so any view type fits there.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131362348, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private TextRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent takes slot 2 before slot 1, so the order here is not slot order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public TextRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Writes the inherited enabled field only; no flag is set and no rebind is requested.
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
        // Id 3 maps to setSelected and 4 to setAnchor; unknown ids return false.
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
