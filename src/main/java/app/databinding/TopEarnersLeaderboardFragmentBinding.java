/*
 * Abstract base binding for the top-earners leaderboard. It stores a SwipeRefreshLayout, two
 * ListItemView rows and the ranking RecyclerView. It also exposes a TopEarnersViewModel variable
 * and a TopEarnersLeaderboardFragment variable, whose abstract setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.TopEarnersLeaderboardFragment;
import com.syvaza.arc8.android.app.ui.view.common.ListItemView;
import app.viewmodel.TopEarnersViewModel;

public abstract class TopEarnersLeaderboardFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ListItemView myRankItem;
    @NonNull
    public final ListItemView myEarningsItem;
    @NonNull
    public final RecyclerView rankingList;
    protected TopEarnersViewModel viewModel;
    /**
     * Both variables are null until a subclass assigns them, so the getters may return null.
     */
    protected TopEarnersLeaderboardFragment fragment;

    /**
     * myRankItem and myEarningsItem are both ListItemViews, so swapping those arguments compiles
     * but puts each row in the other's field.
     */
    protected TopEarnersLeaderboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout, ListItemView myRankItem, ListItemView myEarningsItem,
            RecyclerView rankingList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.myRankItem = myRankItem;
        this.myEarningsItem = myEarningsItem;
        this.rankingList = rankingList;
    }

    public TopEarnersViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable TopEarnersViewModel viewModel);

    public TopEarnersLeaderboardFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable TopEarnersLeaderboardFragment fragment);
}
