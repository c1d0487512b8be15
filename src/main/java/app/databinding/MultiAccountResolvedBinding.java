/*
 * Binds a linear layout with one mapped button to a multi-account fragment and its view model.
 * mapBindings fills a two-slot array; the button goes to the superclass and the root to mRoot.
 * invalidateAll then marks the binding dirty and asks for a rebind. Variables are stored without
 * setting dirty bits, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MultiAccountResolvedBinding extends MultiAccountResolvedFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362179, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public MultiAccountResolvedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the single id in sViewIds,
        // which must be a ButtonView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewIds));
    }
    private MultiAccountResolvedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once the views are mapped. setRootTag then records this
        // binding on the root view, so DataBindingUtil.getBinding can return it.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Returns true only for ids 2 and 6. A null variable passes the cast and clears the stored
        // field.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.MultiAccountResolvedFragment) variable);
        }
        else if (6 == variableId) {
            setViewState((app.viewmodel.MultiAccountResolvedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.MultiAccountResolvedFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewState(@Nullable app.viewmodel.MultiAccountResolvedViewModel ViewState) {
        this.viewState = ViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
