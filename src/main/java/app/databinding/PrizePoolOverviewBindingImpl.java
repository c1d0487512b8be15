/*
 * Binds a prize pool overview: a NestedScrollView root wrapping one RecyclerView, which goes to
 * the PrizePoolOverviewBinding parent. The view model and fragment variables are stored on the
 * parent without marking anything dirty. executeBindings only resets the flags, so no view is
 * written from these variables. Construction maps two slots, sets the invalidate bit and requests
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.DynamicPrizePoolOverviewFragment;
import app.viewmodel.PrizePoolViewModel;

public class PrizePoolOverviewBindingImpl extends PrizePoolOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView maps by id to slot 1, and the root scroll view takes slot 0.
        sViewsWithIds.put(2131362758, 1);
    }

    public PrizePoolOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private PrizePoolOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag on the root scroll view before setRootTag records this binding on
        // the root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x4, overwriting the initial -1, so
                // hasPendingBindings reports true until the next bind.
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
        // Id 6 takes the view model and id 2 the fragment, the same ids the settings and ranking
        // bindings use for these roles. Unknown ids return false, and a wrong type throws
        // ClassCastException.
        if (6 == variableId) {
            setViewModel((app.viewmodel.PrizePoolViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.DynamicPrizePoolOverviewFragment) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrizePoolViewModel ViewModel) {
        // Assigned without a rebind request; executeBindings never reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setFragment(@Nullable DynamicPrizePoolOverviewFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind is clearing the flags; no view expression depends on the stored
            // variables.
            mDirtyFlags = 0;
        }
    }
}
