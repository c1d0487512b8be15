package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.TournamentRankingViewModel;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.fragment.TournamentInfoFragment;

/**
 * Abstract binding for the tournament info screen. It exposes nineteen mapped views, three
 * variables and a getter for the tournament.
 */
public abstract class TournamentInfoBinding extends ViewDataBinding {

    /**
     * Set only through the subclass setters, and null before they run.
     */
    protected TournamentInfoFragment mFragment;
    protected Tournament mTournament;

    protected TournamentRankingViewModel mViewModel;


    public final android.widget.LinearLayout headerPanel;
    public final android.widget.LinearLayout detailsPanel;
    public final android.widget.TextView titleText;
    public final android.widget.TextView dateText;
    public final com.syvaza.arc8.android.app.ui.view.LoadingView loadingView;
    public final android.widget.TextView prizeText;
    public final android.widget.TextView entriesText;
    public final android.widget.TextView rankText;
    public final android.widget.TextView statusText;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView joinButton;
    public final android.widget.FrameLayout listFrame;
    public final androidx.recyclerview.widget.RecyclerView entriesList;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView leaveButton;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView hintText;
    public final com.syvaza.arc8.android.app.ui.view.common.TimerView timerView;
    public final com.syvaza.arc8.android.app.ui.view.TournamentInfoHeaderView headerView;
    public final android.widget.LinearLayout footerPanel;
    public final android.widget.TextView countText;

    /**
     * Arguments are matched by position. Eight are TextViews, three are LinearLayouts and two are
     * ButtonViews. A misordered call within those groups still compiles.
     */
    protected TournamentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerPanel
        , android.widget.LinearLayout detailsPanel
        , android.widget.TextView titleText
        , android.widget.TextView dateText
        , com.syvaza.arc8.android.app.ui.view.LoadingView loadingView
        , android.widget.TextView prizeText
        , android.widget.TextView entriesText
        , android.widget.TextView rankText
        , android.widget.TextView statusText
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView joinButton
        , android.widget.FrameLayout listFrame
        , androidx.recyclerview.widget.RecyclerView entriesList
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView leaveButton
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView hintText
        , com.syvaza.arc8.android.app.ui.view.common.TimerView timerView
        , com.syvaza.arc8.android.app.ui.view.TournamentInfoHeaderView headerView
        , android.widget.LinearLayout footerPanel
        , android.widget.TextView countText
    ) {
        // Runs before the fields are assigned, so no view field is available during the superclass
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPanel = headerPanel;
        this.detailsPanel = detailsPanel;
        this.titleText = titleText;
        this.dateText = dateText;
        this.loadingView = loadingView;
        this.prizeText = prizeText;
        this.entriesText = entriesText;
        this.rankText = rankText;
        this.statusText = statusText;
        this.joinButton = joinButton;
        this.listFrame = listFrame;
        this.entriesList = entriesList;
        this.leaveButton = leaveButton;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.timerView = timerView;
        this.headerView = headerView;
        this.footerPanel = footerPanel;
        this.countText = countText;
    }

    /**
     * The setters are abstract. Only setTournament has a matching getter in this class.
     */
    public abstract void setFragment(@Nullable TournamentInfoFragment Fragment);

    public abstract void setTournament(@Nullable Tournament Tournament);

    /**
     * Returns whatever a subclass last stored in mTournament, or null if nothing has been stored
     * yet.
     */
    @Nullable
    public Tournament getTournament() {
        return mTournament;
    }

    /**
     * Takes a TournamentRankingViewModel. Callers pass the ranking view model, not a
     * tournament-specific one.
     */
    public abstract void setViewModel(@Nullable TournamentRankingViewModel ViewModel);
}
