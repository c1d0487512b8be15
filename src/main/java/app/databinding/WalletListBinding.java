/*
 * Binds a wallet list screen made of a NestedScrollView, a RecyclerView and a LoadingView to a
 * wallet fragment and a wallet items view model. The constructor maps three ids into a four-slot
 * array, passes the list, loading and scroll views to the superclass and keeps the root
 * FrameLayout. invalidateAll marks the binding dirty and requests a rebind. The setters only store
 * references, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class WalletListBinding extends WalletFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The scroll view is keyed by its R constant and the others by literal ids; either way the
        // value is the slot, 1 to 3.
        sViewIds.put(R.id.scrollView, 1);
        sViewIds.put(2131362229, 2);
        sViewIds.put(2131362768, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public WalletListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIds));
    }
    private WalletListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed by slot as 2, 3, 1, so the NestedScrollView at slot 1 comes last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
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
            // Any nonzero flag, including the constructor's 0x4, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 6 are the only ones stored; others return false.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.WalletFragment) variable);
        }
        else if (6 == variableId) {
            setViewState((app.viewmodel.WalletItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.WalletFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewState(@Nullable app.viewmodel.WalletItemsViewModel ViewState) {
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
