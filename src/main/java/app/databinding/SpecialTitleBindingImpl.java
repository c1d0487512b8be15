/*
 * Binds a layout whose root is itself the special title view. The constructor maps the tree into a
 * one-slot array with no id table, passes that root to the superclass, clears its tag, tags the
 * root with this binding and marks it fully dirty. setVariable sends id 3 to a setter that stores
 * a string in label and id 4 to one that stores a view. executeBindings only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.SpecialTitleView;

public class SpecialTitleBindingImpl extends SpecialTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because no view is looked up by id. mapBindings fills only slot 0, the root.
     */
    private static final SparseIntArray viewIds = null;

    private long mDirtyFlags = -1L;

    public SpecialTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private SpecialTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SpecialTitleView) bindings[0]);

        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (3 == variableId) {
            // A non-String value throws ClassCastException. Null is stored as is.
            setTitle((String) variable);
            variableSet = true;
        } else if (4 == variableId) {
            setView((View) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.label = Title;
    }

    public void setView(android.view.View View) {
        this.rootView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
