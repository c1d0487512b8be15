/*
 * Abstract binding base exposing a SwipeRefreshLayout, a RecyclerView and two ListItemViews, with
 * a LeaderboardViewModel and a TournamentRankingFragment as variables. Subclasses implement both
 * setters, and the getters return the protected fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.ui.fragment.TournamentRankingFragment;
import app.viewmodel.LeaderboardViewModel;

public abstract class TournamentRankingFragmentBinding extends androidx.databinding.ViewDataBinding {
    protected TournamentRankingFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView
        , com.syvaza.arc8.android.app.ui.view.common.ListItemView firstItemView, com.syvaza.arc8.android.app.ui.view.common.ListItemView secondItemView) {
        // The base class is constructed first. The four final views are then assigned in parameter
        // order, so a subclass must pass them in the order refresh layout, list, first item,
        // second item.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
    }

    // views
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ListItemView firstItemView;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ListItemView secondItemView;
    // variables
    @Nullable
    protected LeaderboardViewModel viewModel;
    @Nullable
    protected TournamentRankingFragment fragment;

    /**
     * Returns the protected field, which is null until a subclass setter assigns it.
     */
    public LeaderboardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass decides how the value is stored. getViewModel sees it only if the setter writes
     * the protected field.
     */
    public abstract void setViewModel(@Nullable LeaderboardViewModel ViewModel);

    public TournamentRankingFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable TournamentRankingFragment Fragment);

}
