/*
 * Declares the tournament detail screen's twenty-six views as final fields, handed in by a
 * subclass through the protected constructor and stored as given. It also keeps the tournament,
 * the detail fragment and the presenter in protected fields. It exposes only abstract setters for
 * them and no getters, so storing each value and reacting to it belong to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.fragment.TournamentDetailFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.PlayersView;
import com.syvaza.arc8.android.app.ui.view.game.UnlocksMessageView;
import com.syvaza.arc8.android.app.ui.view.tournament.TournamentInfoDynamicPrizePoolView;

import app.viewmodel.TournamentDetailPresenter;

/**
 * Base of the tournament detail screen (fragment_tournament_detail): the header with buy-in, prize
 * pool and time left, the lock overlay, the join and unlock buttons and the ranking list, plus the
 * tournament, the fragment and the presenter.
 */
public abstract class FragmentTournamentDetailBinding extends ViewDataBinding {

    public final TextView buyInValue;

    public final ImageView buyInIcon;

    public final LinearLayout headerLayout;

    /**
     * progressBar is a LoadingView while loadingView is a ShimmerFrameLayout. Go by the declared
     * type when using either.
     */
    public final LoadingView progressBar;

    public final FrameLayout prizePoolLayout;

    public final FrameLayout staticPrizePool;

    public final LinearLayout footerPanel;

    /**
     * joinButton and unlockButton share the ButtonView type, as do several LinearLayout and
     * FrameLayout fields. A subclass passing them in the wrong order still compiles.
     */
    public final ButtonView joinButton;

    public final TextView prizePoolValue;

    public final SwipeRefreshLayout swipeRefresh;

    public final ShimmerFrameLayout loadingView;

    public final UnlocksMessageView unlocksMessage;

    public final FrameLayout lockOverlay;

    public final TextView entriesLeft;

    public final NestedScrollView scrollView;

    public final ButtonView unlockButton;

    public final PlayersView playersView;

    public final TextView rankText;

    public final TextView winnersCount;

    public final TokenImageView prizePoolCurrency;

    public final RecyclerView rankingList;

    public final TextView text;

    public final TextView timeLeft;

    public final ImageView tournamentImage;

    public final TournamentInfoDynamicPrizePoolView dynamicPrizePool;

    public final LinearLayout bottomBar;

    /**
     * Null unless a subclass assigns it. There is no getter, so only this class, its subclasses
     * and code in the same package can read it.
     */
    protected Tournament mTournament;

    protected TournamentDetailFragment mFragment;

    /**
     * Named mViewModel but typed TournamentDetailPresenter, the same type setViewModel takes.
     */
    protected TournamentDetailPresenter mViewModel;

    protected FragmentTournamentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView buyInValue,
            ImageView buyInIcon,
            LinearLayout headerLayout,
            LoadingView progressBar,
            FrameLayout prizePoolLayout,
            FrameLayout staticPrizePool,
            LinearLayout footerPanel,
            ButtonView joinButton,
            TextView prizePoolValue,
            SwipeRefreshLayout swipeRefresh,
            ShimmerFrameLayout loadingView,
            UnlocksMessageView unlocksMessage,
            FrameLayout lockOverlay,
            TextView entriesLeft,
            NestedScrollView scrollView,
            ButtonView unlockButton,
            PlayersView playersView,
            TextView rankText,
            TextView winnersCount,
            TokenImageView prizePoolCurrency,
            RecyclerView rankingList,
            TextView text,
            TextView timeLeft,
            ImageView tournamentImage,
            TournamentInfoDynamicPrizePoolView dynamicPrizePool,
            LinearLayout bottomBar) {
        // The local field count goes straight to ViewDataBinding, which uses it for its tracking
        // of observed fields. The views are then stored as given, nulls included.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyInValue = buyInValue;
        this.buyInIcon = buyInIcon;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.prizePoolLayout = prizePoolLayout;
        this.staticPrizePool = staticPrizePool;
        this.footerPanel = footerPanel;
        this.joinButton = joinButton;
        this.prizePoolValue = prizePoolValue;
        this.swipeRefresh = swipeRefresh;
        this.loadingView = loadingView;
        this.unlocksMessage = unlocksMessage;
        this.lockOverlay = lockOverlay;
        this.entriesLeft = entriesLeft;
        this.scrollView = scrollView;
        this.unlockButton = unlockButton;
        this.playersView = playersView;
        this.rankText = rankText;
        this.winnersCount = winnersCount;
        this.prizePoolCurrency = prizePoolCurrency;
        this.rankingList = rankingList;
        this.text = text;
        this.timeLeft = timeLeft;
        this.tournamentImage = tournamentImage;
        this.dynamicPrizePool = dynamicPrizePool;
        this.bottomBar = bottomBar;
    }

    /**
     * Abstract, so the subclass decides whether storing the tournament also refreshes any view.
     */
    public abstract void setTournament(Tournament tournament);

    public abstract void setFragment(TournamentDetailFragment fragment);

    public abstract void setViewModel(TournamentDetailPresenter viewModel);
}
