/*
 * Holds the nineteen views of a tournament detail screen: leader and user name, score, rank and
 * reward, start time and end timer, a ranking list and action buttons. It also holds three
 * bindable variables: the fragment, a Tournament and a TournamentRankingViewModel. The constructor
 * stores each view once in a final field. Subclasses implement the three abstract setters, and the
 * getters return the protected fields as last stored, or null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TournamentRankingViewModel;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.fragment.TournamentInfoFragment;

public abstract class TournamentInfoBinding extends ViewDataBinding {

    protected TournamentInfoFragment fragment;
    protected Tournament tournament;

    /**
     * Stays null until a subclass's setViewModel runs, and getViewModel returns it unchanged.
     */
    protected TournamentRankingViewModel viewModel;


    public final android.widget.LinearLayout headerPanel;
    public final android.widget.LinearLayout leaderLayout;
    public final android.widget.TextView userScore;
    public final android.widget.TextView startTime;
    public final com.syvaza.arc8.android.app.ui.view.LoadingView loadingView;
    public final android.widget.TextView userReward;
    public final android.widget.TextView leaderScore;
    public final android.widget.TextView userRank;
    public final android.widget.TextView userName;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView playTheMatchBtn;
    public final android.widget.FrameLayout copyIdBtn;
    public final androidx.recyclerview.widget.RecyclerView rankingList;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView reportBtn;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView leaderName;
    public final com.syvaza.arc8.android.app.ui.view.common.TimerView endTimer;
    public final com.syvaza.arc8.android.app.ui.view.TournamentInfoHeaderView headerView;
    public final android.widget.LinearLayout activeIndicator;
    public final android.widget.TextView idText;

    /**
     * Many parameters share a type: eight TextViews, three LinearLayouts and two ButtonViews. Type
     * checks therefore cannot catch a swapped argument. A caller must follow this exact order, for
     * example passing userScore before startTime and userRank before userName, or the wrong text
     * view is stored under each name.
     */
    protected TournamentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerPanel
        , android.widget.LinearLayout leaderLayout
        , android.widget.TextView userScore
        , android.widget.TextView startTime
        , com.syvaza.arc8.android.app.ui.view.LoadingView loadingView
        , android.widget.TextView userReward
        , android.widget.TextView leaderScore
        , android.widget.TextView userRank
        , android.widget.TextView userName
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView playTheMatchBtn
        , android.widget.FrameLayout copyIdBtn
        , androidx.recyclerview.widget.RecyclerView rankingList
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView reportBtn
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView leaderName
        , com.syvaza.arc8.android.app.ui.view.common.TimerView endTimer
        , com.syvaza.arc8.android.app.ui.view.TournamentInfoHeaderView headerView
        , android.widget.LinearLayout activeIndicator
        , android.widget.TextView idText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPanel = headerPanel;
        this.leaderLayout = leaderLayout;
        this.userScore = userScore;
        this.startTime = startTime;
        this.loadingView = loadingView;
        this.userReward = userReward;
        this.leaderScore = leaderScore;
        this.userRank = userRank;
        this.userName = userName;
        this.playTheMatchBtn = playTheMatchBtn;
        this.copyIdBtn = copyIdBtn;
        this.rankingList = rankingList;
        this.reportBtn = reportBtn;
        this.scrollView = scrollView;
        this.leaderName = leaderName;
        this.endTimer = endTimer;
        this.headerView = headerView;
        this.activeIndicator = activeIndicator;
        this.idText = idText;
    }

    /**
     * Returns null until a subclass setter has stored a fragment.
     */
    public TournamentInfoFragment getFragment() {
        return fragment;
    }

    /**
     * The setters are abstract. setTournament and setViewModel have matching getters in this class.
     */
    public abstract void setFragment(@Nullable TournamentInfoFragment Fragment);

    public abstract void setTournament(@Nullable Tournament Tournament);

    /**
     * Returns whatever a subclass last stored in tournament, or null if nothing has been stored
     * yet.
     */
    @Nullable
    public Tournament getTournament() {
        return this.tournament;
    }

    /**
     * Unlike the Vm accessors in SendNftBinding and PartnerPromotionDetailBinding, this binding
     * exposes its view model as getViewModel and setViewModel.
     */
    public TournamentRankingViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable TournamentRankingViewModel ViewModel);
}
