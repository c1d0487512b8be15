/*
 * Holds the tournaments screen's views, an action bar, a swipe-refresh layout and a list, together
 * with a view model and fragment reference set through plain setters. The public constructor maps
 * the root into a four-slot array using the id table, and the private one casts slots 1 to 3 into
 * the final fields. Nothing is bound from the view model or the fragment: the setters only store,
 * and the overrides report no pending work and accept no variable ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.TournamentsFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

import app.viewmodel.TournamentsViewModel;

/**
 * Binding of the tournaments list screen (fragment_tournaments): the action bar, and the list
 * under its pull-to-refresh, plus the view model and the fragment.
 */
public class TournamentsBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots in the array mapBindings fills; the count of 4 passed to mapBindings
     * must exceed the highest slot used here, 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public final ActionBar actionBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    protected TournamentsViewModel mViewModel;
    protected TournamentsFragment mFragment;

    public TournamentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Each cast must match the slot its view was given in sViewsWithIds, or this throws
     * ClassCastException; the 0 passed to super means no observable local fields.
     */
    private TournamentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        actionBar = (ActionBar) bindings[1];
        swipeRefresh = (SwipeRefreshLayout) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        // The root's layout tag is cleared before setRootTag marks the root as belonging to this
        // binding.
        root.setTag(null);
        setRootTag(root);
    }

    public TournamentsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the reference; no rebind is requested, and executeBindings reads nothing.
     */
    public void setViewModel(@Nullable TournamentsViewModel viewModel) {
        mViewModel = viewModel;
    }

    public TournamentsFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable TournamentsFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, so the view model and fragment can be set only through the typed
     * setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
