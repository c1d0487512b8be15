/*
 * Holds the views of a leaderboard screen: a swipe-refresh layout, two list item views and a
 * recycler view. The constructor finds the five views once and hands four of them to the
 * superclass. The view model and the fragment are stored through setVariable or their setters, but
 * no view reads them. executeBindings therefore writes nothing and only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.TopEarnersLeaderboardFragment;
import app.viewmodel.TopEarnersViewModel;

public class LeaderboardBinding extends TopEarnersLeaderboardFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps listed view ids to slots 1 to 4; slot 0 is the root container, found without this
        // table.
        sViewsWithIds.put(2131362722, 1);
        sViewsWithIds.put(2131363372, 2);
        sViewsWithIds.put(2131363243, 3);
        sViewsWithIds.put(2131363244, 4);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public LeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 5 must be one more than the highest slot used (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.ListItemView) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.common.ListItemView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the root container's tag so it no longer carries the marker used to locate it.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any bit makes hasPendingBindings report true until the next pass clears
                // it.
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
        // Variable id 6 carries the view model and id 2 the fragment; other ids return false.
        if (6 == variableId) {
            setViewModel((TopEarnersViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((TopEarnersLeaderboardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TopEarnersViewModel ViewModel) {
        // Stores the value only; no dirty bit is set and no rebind is requested, because nothing
        // in the binding pass reads it.
        this.viewModel = ViewModel;
    }
    @Override
    public void setFragment(TopEarnersLeaderboardFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
