/*
 * Concrete binding whose layout is a single Special2TitleView. With no id map, that view comes
 * from slot 0 of a one-slot array. setVariable accepts a String title and an extra View and stores
 * them in the inherited value and rootView fields. Neither setter sets a dirty bit, and
 * executeBindings only clears the flags, so a rebind changes no view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Special2TitleBindingImpl extends Special2TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view is looked up by id; the only view comes from slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds = null;

    private long dirtyFlags = -1;

    public Special2TitleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private Special2TitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.syvaza.arc8.android.app.ui.view.for_list.Special2TitleView) bindings[0]
        );
        // titleView is the base-class field that the super call has just filled from slot 0, so it
        // can only be used after super returns.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, so hasPendingBindings reports true until the next executeBindings.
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
        // Id 3 routes to setTitle and id 4 to setExtraView; a value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (4 == variableId) {
            setExtraView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String title) {
        this.value = title;
    }

    public void setExtraView(@Nullable android.view.View extraView) {
        this.rootView = extraView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
