/*
 * Declares a list layout with a loading overlay view, a shimmer layout and a list. It also has two
 * bound variables: a league ranking view model, and a LeagueFragment held in the field named
 * state. Both variables are written only through abstract setters and read back unchanged by the
 * getters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.navigation.LeagueFragment;
import app.viewmodel.LeagueRankingViewModel;

public abstract class ShimmerListBinding extends ViewDataBinding {

    public final View loadingOverlay;

    public final ShimmerFrameLayout shimmerLayout;

    public final androidx.recyclerview.widget.RecyclerView list;

    protected LeagueRankingViewModel viewModel;

    protected LeagueFragment state;

    protected ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingOverlay, ShimmerFrameLayout shimmerLayout, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingOverlay = loadingOverlay;
        this.shimmerLayout = shimmerLayout;
        this.list = list;
    }

    public LeagueRankingViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(LeagueRankingViewModel ViewModel);

    public LeagueFragment getState() {
        return state;
    }

    public abstract void setState(LeagueFragment State);

}
