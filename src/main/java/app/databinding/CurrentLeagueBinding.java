/*
 * Concrete binding for a layout whose root is a FrameLayout holding a CurrentLeagueStandingView.
 * The public constructor maps the views into an array. The private constructor takes the root and
 * the standing view out of that array and then calls invalidateAll, which requests a rebind.
 * setVariable routes variable ids 3 and 4 to setLeagueData and setView, which only store the
 * value. executeBindings just clears the dirty flags, so no view is updated from those values
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.league.CurrentLeagueStandingView;
import league.League;

public class CurrentLeagueBinding extends CurrentLeagueStandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Dirty bits guarded by this. Because they start at all ones, hasPendingBindings reports true
     * until the first executeBindings.
     */
    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps a view id to slot 1 of the bindings array, where the standing view is read.
        sViewsWithIds.put(2131362736, 1);
    }

    public CurrentLeagueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 2 sizes the array returned by mapBindings, one more than the highest slot
        // used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (3 == variableId) {
            setLeagueData((League) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            // Ids other than 3 and 4 return false, telling the caller this layout has no such
            // variable.
            return false;
        }
        return true;
    }

    private CurrentLeagueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (CurrentLeagueStandingView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void setLeagueData(@Nullable final League leagueData) {
        this.viewModel = leagueData;
    }

    public void setView(@Nullable final View view) {
        this.root = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
