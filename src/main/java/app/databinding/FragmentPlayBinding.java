/*
 * Declares the play screen's twenty-four views as final fields, filled by a subclass through the
 * one protected constructor, which stores each view as given. The play fragment and the home view
 * model live in protected fields. getFragment and getVm read them, while the abstract setFragment
 * and setVm leave storing them, and any rebinding, to the subclass. Callers reach every view
 * directly through these public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.league.CurrentLeagueStandingView;
import com.syvaza.arc8.android.app.ui.view.BannedView;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterProgressView;
import com.syvaza.arc8.android.app.ui.view.play_screen.FlameStreakView;
import com.syvaza.arc8.android.app.ui.view.play_screen.LeagueCooldownView;
import com.syvaza.arc8.android.app.ui.view.play_screen.LevelProgressView;

import app.navigation.PlayFragment;
import app.viewmodel.HomeViewModel;

/**
 * Base of the play screen (fragment_play): the selected game and play buttons, the monster, food
 * and streak views, the league views and the two lists, plus the fragment and the home view model.
 */
public abstract class FragmentPlayBinding extends ViewDataBinding {

    public final BannedView leagueBannerView;

    public final LinearLayout contentView;

    public final TextView changeGameBtn;

    public final CurrentLeagueStandingView myLeagueView;

    public final FrameLayout feedMonsterBtn;

    public final View feedMonsterBadge;

    public final FlameStreakView streakFlame;

    public final ImageView foodImage;

    /**
     * A FragmentContainerView, the AndroidX container meant to host fragments, rather than a plain
     * view.
     */
    public final FragmentContainerView fragmentContainer;

    public final LeagueCooldownView leagueBattleTimer;

    public final LevelProgressView levelProgressView;

    public final LoadingView progressView;

    public final ImageView monsterImage;

    public final FrameLayout luckyEventsBtn;

    public final FrameLayout monsterProgressContainer;

    public final MonsterProgressView monsterProgressView;

    public final FrameLayout selectedGameFrame;

    public final CardView playGameBtn;

    public final TextView streakWinsText;

    public final FrameLayout topView;

    public final ImageView selectedGameImage;

    /**
     * Two separate RecyclerViews, horizontalRecycler and mainRecycler. A RecyclerView shows
     * nothing until it has an adapter and a layout manager, and nothing in this class sets either.
     */
    public final RecyclerView horizontalRecycler;

    public final TextView title3;

    public final RecyclerView mainRecycler;

    /**
     * Null unless the subclass stores a fragment here. getFragment returns it as is.
     */
    protected PlayFragment fragment;

    protected HomeViewModel vm;

    /**
     * A subclass passes the views by position. feedMonsterBtn, luckyEventsBtn,
     * monsterProgressContainer, selectedGameFrame and topView are all FrameLayout, and the two
     * RecyclerViews share a type too, so swapping two of them still compiles and quietly puts a
     * view in the wrong field.
     */
    protected FragmentPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannedView leagueBannerView,
            LinearLayout contentView,
            TextView changeGameBtn,
            CurrentLeagueStandingView myLeagueView,
            FrameLayout feedMonsterBtn,
            View feedMonsterBadge,
            FlameStreakView streakFlame,
            ImageView foodImage,
            FragmentContainerView fragmentContainer,
            LeagueCooldownView leagueBattleTimer,
            LevelProgressView levelProgressView,
            LoadingView progressView,
            ImageView monsterImage,
            FrameLayout luckyEventsBtn,
            FrameLayout monsterProgressContainer,
            MonsterProgressView monsterProgressView,
            FrameLayout selectedGameFrame,
            CardView playGameBtn,
            TextView streakWinsText,
            FrameLayout topView,
            ImageView selectedGameImage,
            RecyclerView horizontalRecycler,
            TextView title3,
            RecyclerView mainRecycler) {
        // Hands the local field count to ViewDataBinding for its tracking of observed fields. The
        // views are then stored exactly as given, nulls included.
        super(_bindingComponent, _root, _localFieldCount);
        this.leagueBannerView = leagueBannerView;
        this.contentView = contentView;
        this.changeGameBtn = changeGameBtn;
        this.myLeagueView = myLeagueView;
        this.feedMonsterBtn = feedMonsterBtn;
        this.feedMonsterBadge = feedMonsterBadge;
        this.streakFlame = streakFlame;
        this.foodImage = foodImage;
        this.fragmentContainer = fragmentContainer;
        this.leagueBattleTimer = leagueBattleTimer;
        this.levelProgressView = levelProgressView;
        this.progressView = progressView;
        this.monsterImage = monsterImage;
        this.luckyEventsBtn = luckyEventsBtn;
        this.monsterProgressContainer = monsterProgressContainer;
        this.monsterProgressView = monsterProgressView;
        this.selectedGameFrame = selectedGameFrame;
        this.playGameBtn = playGameBtn;
        this.streakWinsText = streakWinsText;
        this.topView = topView;
        this.selectedGameImage = selectedGameImage;
        this.horizontalRecycler = horizontalRecycler;
        this.title3 = title3;
        this.mainRecycler = mainRecycler;
    }

    public PlayFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(PlayFragment fragment);

    public HomeViewModel getVm() {
        return vm;
    }

    public abstract void setVm(HomeViewModel vm);
}
