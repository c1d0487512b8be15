/*
 * Binding for a list screen with a shimmer placeholder; it pads the list using the state object's
 * context. setState stores the state, sets bit 0x2 and requests a rebind. executeBindings then
 * calls state.requireContext() and hands the context to ViewBindings.applyPadding for the list.
 * setViewModel only stores its value, and the invalidate bit 0x4 set at construction makes the
 * first pass apply the padding too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.LeagueFragment;
import app.util.ViewBindings;
import app.viewmodel.LeagueRankingViewModel;

public class ShimmerFragmentBinding extends ShimmerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id. Slot 0 (the root CoordinatorLayout) and slot 1 (the list)
        // come from tags.
        sViewsWithIds.put(2131362331, 2);
        sViewsWithIds.put(2131362768, 3);
    }

    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;

    public ShimmerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds ));
    }
    private ShimmerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 2 as a plain View, slot 3 as a ShimmerFrameLayout and slot
        // 1 as the RecyclerView list.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((LeagueRankingViewModel) variable);
        }
        else if (2 == variableId) {
            setState((LeagueFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LeagueRankingViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setState(LeagueFragment State) {
        this.state = State;
        synchronized(this) {
            // Bit 0x2 marks the state change, and together with 0x4 it forms the 0x6 mask in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(2) uses the same id that setVariable maps to setState.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LeagueFragment state = this.state;
        android.content.Context stateContext = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (state != null) {
                    // read state.requireContext()
                    stateContext = state.requireContext();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: right after construction dirtyFlags is 0x4, and 0x4 & 0x6 = 4, so with no
            // state set yet applyPadding receives a null context.
            ViewBindings.applyPadding(this.list, stateContext);
        }
    }
}
