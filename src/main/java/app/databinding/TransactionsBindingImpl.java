/*
 * Binds the transactions screen's refresh layout, loading screen and list, and tracks two inputs
 * with a dirty-flag bitmask: a view model set as the handler, and a fragment. Each setter stores
 * its value in a field inherited from TransactionsBinding, sets its own bit under the lock,
 * notifies its property id and requests a rebind. invalidateAll sets the full-rebind bit instead.
 * executeBindings takes the flags and clears them but updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.viewmodel.TransactionsViewModel;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.TransactionsFragment;

/**
 * Binds fragment_transactions; TransactionsFragment drives the refresh layout, loading screen and
 * list.
 */
public class TransactionsBindingImpl extends TransactionsBinding {
    /**
     * Left empty, so mapBindings finds slots 1 to 3 by their layout tags rather than by id; the
     * count of 4 passed to it covers slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public TransactionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TransactionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.LoadingScreenView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 is the bit no setter uses, so it marks a full rebind,
            // and hasPendingBindings reports true until executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 goes to setHandler and id 2 to setFragment; a value of the wrong type throws
        // ClassCastException at the cast, while null passes.
        if (6 == variableId) {
            setHandler((TransactionsViewModel) variable);
        } else if (2 == variableId) {
            setFragment((TransactionsFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(TransactionsViewModel handlerValue) {
        this.handler = handlerValue;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed and bit 0x2 in setFragment marks the fragment,
            // so the two changes can be told apart in the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setFragment(TransactionsFragment fragmentValue) {
        this.fragment = fragmentValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock, so a setter that runs during this pass keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and narrows the value to 0x4; either way hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
