/*
 * Declares the typed view handles and the two variables of the battle detail screen, for a
 * concrete binding to fill. The concrete constructor hands each view found in the inflated layout
 * to the protected constructor, which stores it once in a public final field. The battle and view
 * model are read through the getters here but written only by the concrete setters, which decide
 * how a change is marked for rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.battle.Battle;
import com.syvaza.arc8.android.app.ui.view.BattleResultHeaderView;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.BattleDetailViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Base of the battle detail screen (battle_detail): the battle card, the game's image and name, the
 * scores, time and waiting banner, the back, read-more, report and play buttons, the loading view
 * and the top blur, plus the battle and the battle detail view model.
 */
public abstract class BattleDetailBinding extends ViewDataBinding {

    public final ImageView backBtn;

    public final BattleResultHeaderView battleCard;

    public final BlurView blurViewTop;

    public final TextView createdTime;

    public final TextView description;

    public final ImageView gameImage;

    public final TextView gameName;

    public final LoadingView loading;

    public final TextView opponentScore;

    public final ButtonView playTheMatchBtn;

    public final TextView readMoreBtn;

    public final ButtonView reportBtn;

    public final LinearLayout waitingBanner;

    protected Battle battle;

    protected BattleDetailViewModel viewModel;

    /**
     * Arguments are assigned by position, so a subclass must pass each view in exactly this order.
     * Several share a type (TextView, ImageView, ButtonView), so swapping two of them compiles yet
     * wires the wrong view.
     */
    protected BattleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backBtn,
            BattleResultHeaderView battleCard,
            BlurView blurViewTop,
            TextView createdTime,
            TextView description,
            ImageView gameImage,
            TextView gameName,
            LoadingView loading,
            TextView opponentScore,
            ButtonView playTheMatchBtn,
            TextView readMoreBtn,
            ButtonView reportBtn,
            LinearLayout waitingBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.battleCard = battleCard;
        this.blurViewTop = blurViewTop;
        this.createdTime = createdTime;
        this.description = description;
        this.gameImage = gameImage;
        this.gameName = gameName;
        this.loading = loading;
        this.opponentScore = opponentScore;
        this.playTheMatchBtn = playTheMatchBtn;
        this.readMoreBtn = readMoreBtn;
        this.reportBtn = reportBtn;
        this.waitingBanner = waitingBanner;
    }

    public Battle getBattle() {
        return battle;
    }

    /**
     * Abstract, so the concrete binding owns the dirty-flag bookkeeping. getBattle returns the new
     * value only after this setter has stored it.
     */
    public abstract void setBattle(Battle battle);

    public BattleDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(BattleDetailViewModel viewModel);
}
