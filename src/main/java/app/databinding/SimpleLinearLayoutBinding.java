/*
 * Concrete binding for LinearLayoutBindingBase in which the root itself is the container, with no
 * other mapped views. setVariable routes a Boolean to the enabled field and a View to boundView.
 * mDirtyFlags, guarded by this object's lock, starts fully set, becomes 4 in invalidateAll and is
 * cleared by executeBindings. hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleLinearLayoutBinding extends LinearLayoutBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null map means no child ids, so mapBindings fills only slot 0.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Id 3 becomes enabled and id 4 boundView. Unknown ids return false, and a mismatched
            // type fails the cast.
            setEnabled((Boolean) variable);
        }
        else if (4 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(@Nullable Boolean Enabled) {
        // Writes the protected enabled field of LinearLayoutBindingBase. Nothing is marked dirty.
        this.enabled = Enabled;
    }

    public void setBoundView(@Nullable android.view.View BoundView) {
        // Writes the protected boundView field without requesting a rebind.
        this.boundView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public SimpleLinearLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One slot: the root, which also serves as the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleLinearLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
        // Slot 0 becomes the base class's final container field, so the root tag is cleared
        // through container below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]);
        // Removes the tag that mapBindings matched on. setRootTag then ties this binding to the
        // root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
