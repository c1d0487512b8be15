/*
 * Holds the views of the tournament result layout as public final fields, and the three bound
 * variables as protected fields that a subclass fills in. A subclass constructor looks the views
 * up and passes them, in the declared order, to this constructor, which stores each one once. The
 * tournament, fragment and view model change only through the abstract setters, so whether a
 * change reaches the screen, for example by scheduling a rebind, is up to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.fragment.TournamentResultFragment;
import com.syvaza.arc8.android.app.ui.view.TournamentRankingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.TournamentViewModel;

/**
 * Base of the tournament result screen (fragment_tournament_result): the score card, first place
 * and own ranking texts, the ranking view and list, and the back, report and play-again buttons,
 * plus the tournament, the fragment and the tournament view model.
 */
public abstract class TournamentResultBinding extends ViewDataBinding {

    public final FrameLayout header;

    public final LinearLayout tournamentResultLinearLayout;

    public final ButtonView backButton;

    public final LinearLayout scoreCard;

    public final TextView entriesLeft;

    public final TextView firstPlaceName;

    public final ImageView gameImage;

    public final TextView firstPlaceScore;

    public final FrameLayout starsView;

    public final TextView gameName;

    public final TextView myBestScore;

    public final TextView myNickname;

    public final TextView myPosition;

    public final TextView reward;

    public final ButtonView playAgainButton;

    public final RecyclerView recyclerView;

    public final ButtonView reportButton;

    public final TextView scoreTitle;

    public final TextView scoreValue;

    public final TextView startTime;

    public final TextView timeLeft;

    public final LinearLayout titleLayout;

    public final TournamentRankingView tournamentRakingView;

    public final LinearLayout tournamentStats;

    public final LinearLayout upperRankLayout;

    /**
     * In TournamentResultBindingImpl this view gets the tournament's uuid text on each binding
     * pass, and that constructor clears its tag.
     */
    public final TextView uuidView;

    /**
     * Set through setTournament and read by the subclass on each binding pass. Null is allowed,
     * and it clears the texts that depend on the tournament.
     */
    protected Tournament tournament;

    /**
     * TournamentResultBindingImpl stores this value but never reads it while binding.
     */
    protected TournamentResultFragment fragment;

    protected TournamentViewModel viewModel;

    /**
     * Each parameter goes to the field of the same name, in order. Many share a type such as
     * TextView, so a caller that swaps two of them still compiles but binds the wrong views.
     * _localFieldCount goes to the base class. TournamentResultBindingImpl passes 0, which matches
     * its onFieldChange tracking nothing.
     */
    protected TournamentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout header,
            LinearLayout tournamentResultLinearLayout,
            ButtonView backButton,
            LinearLayout scoreCard,
            TextView entriesLeft,
            TextView firstPlaceName,
            ImageView gameImage,
            TextView firstPlaceScore,
            FrameLayout starsView,
            TextView gameName,
            TextView myBestScore,
            TextView myNickname,
            TextView myPosition,
            TextView reward,
            ButtonView playAgainButton,
            RecyclerView recyclerView,
            ButtonView reportButton,
            TextView scoreTitle,
            TextView scoreValue,
            TextView startTime,
            TextView timeLeft,
            LinearLayout titleLayout,
            TournamentRankingView tournamentRakingView,
            LinearLayout tournamentStats,
            LinearLayout upperRankLayout,
            TextView uuidView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.tournamentResultLinearLayout = tournamentResultLinearLayout;
        this.backButton = backButton;
        this.scoreCard = scoreCard;
        this.entriesLeft = entriesLeft;
        this.firstPlaceName = firstPlaceName;
        this.gameImage = gameImage;
        this.firstPlaceScore = firstPlaceScore;
        this.starsView = starsView;
        this.gameName = gameName;
        this.myBestScore = myBestScore;
        this.myNickname = myNickname;
        this.myPosition = myPosition;
        this.reward = reward;
        this.playAgainButton = playAgainButton;
        this.recyclerView = recyclerView;
        this.reportButton = reportButton;
        this.scoreTitle = scoreTitle;
        this.scoreValue = scoreValue;
        this.startTime = startTime;
        this.timeLeft = timeLeft;
        this.titleLayout = titleLayout;
        this.tournamentRakingView = tournamentRakingView;
        this.tournamentStats = tournamentStats;
        this.upperRankLayout = upperRankLayout;
        this.uuidView = uuidView;
    }

    /**
     * TournamentResultBindingImpl sets a dirty bit here and requests a rebind, so the texts update
     * on the next pass.
     */
    public abstract void setTournament(Tournament tournament);

    public abstract void setFragment(TournamentResultFragment fragment);

    /**
     * The shown implementation only stores the value. It sets no dirty bit, so the screen is not
     * rebound.
     */
    public abstract void setViewModel(TournamentViewModel viewModel);
}
