/*
 * Binds a layout whose root is a single text view held in slot 0, and accepts a Boolean as
 * variable 3 and a View as variable 4. The constructor maps the view, clears its tag and marks the
 * binding dirty. A later pass through executeBindings only clears the dirty bits, because no value
 * here is pushed to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GetFoodButtonRowBinding extends SingleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 4, and
     * executeBindings resets it to 0, which is the value hasPendingBindings checks.
     */
    private long mDirtyFlags = -1L;

    public GetFoodButtonRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GetFoodButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows this layout has no such variable. A
        // value of the wrong type fails the cast.
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so no view changes
     * from this call.
     */
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
    }

    public void setView(@Nullable android.view.View View) {
        this.itemView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
