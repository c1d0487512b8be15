/*
 * Binds a list screen whose three views, a RecyclerView, a LoadingView and a NestedScrollView in
 * slots 1 to 3, go to the LoadingListBinding parent. It tracks a TournamentsTabViewModel (bit 0x1,
 * property 5) and an EventsFragment (bit 0x2, property 6). Each setter marks its bit, notifies and
 * requests a rebind, and invalidateAll resets the bits to 0x4. executeBindings clears the bits and
 * writes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.navigation.EventsFragment;
import app.viewmodel.TournamentsTabViewModel;
import com.syvaza.arc8.android.app.R;

/**
 * Binds fragment_events for EventsFragment, which fills the list and drives the loading view
 * itself.
 */
public class LoadingListBindingImpl extends LoadingListBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public LoadingListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three views. All are matched by layout tag, since the id map
        // is empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoadingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings pass, because
            // invalidateAll leaves 0x4 set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 6 are the same numbers each setter reports through notifyPropertyChanged. Any
        // other id returns false without storing anything.
        if (5 == variableId) {
            setViewModel((TournamentsTabViewModel) variable);
        } else if (6 == variableId) {
            setHandler((EventsFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(TournamentsTabViewModel viewModelValue) {
        this.viewModel = viewModelValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setHandler(EventsFragment handlerValue) {
        this.handler = handlerValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
