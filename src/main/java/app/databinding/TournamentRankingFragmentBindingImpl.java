/*
 * Binds a tournament ranking screen: a root frame holding a SwipeRefreshLayout, a RecyclerView and
 * two list item views, all handed to the TournamentRankingFragmentBinding parent. The view model
 * and fragment variables are stored on the parent without a dirty bit. executeBindings only clears
 * the flags, so no view is written from these variables. Construction allocates five slots, then
 * invalidates to schedule a bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.TournamentRankingFragment;
import app.viewmodel.LeaderboardViewModel;

public class TournamentRankingFragmentBindingImpl extends TournamentRankingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Four ids map to slots 1 to 4 in the order the super call consumes them, and the root
        // frame is slot 0.
        sViewsWithIds.put(2131362722, 1);
        sViewsWithIds.put(2131363372, 2);
        sViewsWithIds.put(2131363814, 3);
        sViewsWithIds.put(2131363815, 4);
    }

    public TournamentRankingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private TournamentRankingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.syvaza.arc8.android.app.ui.view.common.ListItemView) bindings[3]
                , (com.syvaza.arc8.android.app.ui.view.common.ListItemView) bindings[4]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root frame's layout tag before setRootTag attaches the binding to the root.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with the invalidate bit 0x4, so hasPendingBindings
                // reports true until the scheduled bind zeroes it.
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
        // Id 6 expects a LeaderboardViewModel and id 2 a TournamentRankingFragment. Other ids
        // return false, and a wrong type throws ClassCastException.
        if (6 == variableId) {
            setViewModel((app.viewmodel.LeaderboardViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.TournamentRankingFragment) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LeaderboardViewModel ViewModel) {
        // Stored without flagging or rebinding; executeBindings never reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setFragment(@Nullable TournamentRankingFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view expression exists, so resetting the flags completes the bind.
            mDirtyFlags = 0;
        }
    }
}
