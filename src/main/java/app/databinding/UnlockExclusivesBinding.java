/*
 * Binds the unlock-exclusives screen. Construction maps seven slots and passes six views to the
 * parent: a frame, a collection view, two text views, a discrete scroll view and a loading view.
 * It then keeps the container locally and schedules a rebind. The setters store the fragment and
 * the view model without marking anything dirty, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.UnlockExclusivesFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.for_list.collection.CollectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.viewmodel.PartnerCollectionsViewModel;

public class UnlockExclusivesBinding extends UnlockExclusivesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362513, 1);
        sViewsWithIds.put(2131362758, 2);
        sViewsWithIds.put(2131362199, 3);
        sViewsWithIds.put(2131363207, 4);
        sViewsWithIds.put(2131361975, 5);
        sViewsWithIds.put(2131362768, 6);
    }

    // views
    private final FrameLayout container;

    public UnlockExclusivesBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the tagged container at 0 and ids 1 to 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UnlockExclusivesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (CollectionView) bindings[3], (TextView) bindings[1], (DiscreteScrollView) bindings[2], (LoadingView) bindings[6], (TextView) bindings[4]
        );
        this.container = (FrameLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate the container.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind until executeBindings zeroes the flags.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 routes to the view model and id 2 to the fragment; any other id yields false.
        if (6 == variableId) {
            setViewModel((PartnerCollectionsViewModel) variable);
        } else if (2 == variableId) {
            setFragment((UnlockExclusivesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(UnlockExclusivesFragment fragment) {
        // Only the reference changes; no dirty bit or rebind follows.
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(PartnerCollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Neither variable is read, so the flags are simply reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
