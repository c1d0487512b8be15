/*
 * Concrete binding for a RelativeLayout that holds a RecyclerView and a TabLayout. The constructor
 * maps three slots, passes slots 1 and 2 to the base class and keeps slot 0. setVariable accepts a
 * Boolean and a View and stores them in the inherited enabled and rootView fields. Neither setter
 * sets a dirty bit, and executeBindings only clears pending flags, so a rebind updates no view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class ListTabsBinding extends TabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.list, 1);
        viewIds.put(R.id.tabs, 2);
    }

    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 4; only executeBindings resets
     * it to 0.
     */
    private long dirtyFlags = -1;

    public ListTabsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the array size: slot 0 plus the two slots mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ListTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to setTabsVisible and id 4 to setCustomView; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (3 == variableId) {
            setTabsVisible((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setCustomView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTabsVisible(@Nullable java.lang.Boolean tabsVisible) {
        // Stores the value in the inherited enabled field only; no dirty bit is set and no rebind
        // follows.
        this.enabled = tabsVisible;
    }

    public void setCustomView(@Nullable android.view.View customView) {
        this.rootView = customView;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false after the first
        // pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
