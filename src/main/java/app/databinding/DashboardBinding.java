/*
 * Declares the dashboard's views as public final fields. The constructor fills them once, in
 * parameter order, from views a subclass has resolved. Because the fields are final, other code
 * can read them but cannot reassign them after construction. The two variables are read through
 * getModel and getFragment. Their setters are abstract, so how a new value reaches the views is
 * decided outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MonsterHomeFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.EnergyView;
import com.syvaza.arc8.android.app.ui.view.mining.MiningInfoView;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterProgressView;
import app.viewmodel.InventoryViewModel;

/**
 * Base binding for the dashboard layout. It only holds the views and the InventoryViewModel and
 * MonsterHomeFragment variables, whose setters the subclass implements.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView activeMonsterText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ButtonView claimButton;
    @NonNull
    public final FrameLayout rewardFrame;
    @NonNull
    public final CardView energyCard;
    @NonNull
    public final View divider;
    @NonNull
    public final CardView miningCard;
    @NonNull
    public final TextView coinsText;
    @NonNull
    public final FrameLayout adFrame;
    /**
     * The binding holds only the RecyclerView itself; this class sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView historyList;
    /**
     * A container for fragments; the binding keeps the reference but adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView fragmentHost;
    @NonNull
    public final ButtonView sendButton;
    @NonNull
    public final CardView bonusCard;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ButtonView refreshButton;
    @NonNull
    public final CardView infoCard;
    /**
     * MiningInfoView, EnergyView and MonsterProgressView are app view types that this class only
     * stores; it calls none of their methods.
     */
    @NonNull
    public final MiningInfoView miningInfoView;
    @NonNull
    public final LinearLayout miningPanel;
    @NonNull
    public final CardView monsterCard;
    @NonNull
    public final ButtonView upgradeButton;
    @NonNull
    public final ButtonView closeButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final EnergyView energyView;
    @NonNull
    public final CardView boostCard;
    @NonNull
    public final ImageView miningMonsterBadge;
    @NonNull
    public final TextView countText;
    @NonNull
    public final MonsterProgressView monsterProgressView;
    @NonNull
    public final ImageView monsterImage;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final CardView summaryCard;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final FrameLayout monsterInfoBtn;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final LinearLayout partsLayout;
    @NonNull
    public final ButtonView miningButton;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final FrameLayout rarityLayout;
    /**
     * Null until stored. The accessors for this field are named getModel and setModel, not
     * getViewModel and setViewModel.
     */
    protected InventoryViewModel viewModel;
    protected MonsterHomeFragment fragment;

    /**
     * The parameter list is long and positional, and many neighbouring parameters share a type
     * (TextView, ButtonView, CardView, ImageView). Swapping two of them compiles without error but
     * wires the wrong view into a field, so the order must match the subclass's casts exactly.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout headerLayout, TextView activeMonsterText, TextView rankText, ImageView avatarImage,
            TextView nameText, ButtonView claimButton, FrameLayout rewardFrame, CardView energyCard,
            View divider, CardView miningCard, TextView coinsText, FrameLayout adFrame,
            RecyclerView historyList, FragmentContainerView fragmentHost,
            ButtonView sendButton, CardView bonusCard, TextView statusText,
            LinearLayout footerLayout, LoadingView loadingView, ButtonView refreshButton,
            CardView infoCard, MiningInfoView miningInfoView, LinearLayout miningPanel,
            CardView monsterCard, ButtonView upgradeButton, ButtonView closeButton,
            ImageView iconImage, EnergyView energyView, CardView boostCard,
            ImageView miningMonsterBadge, TextView countText, MonsterProgressView monsterProgressView,
            ImageView monsterImage, LinearLayout statsLayout, TextView valueText, TextView labelText,
            TextView totalText, CardView summaryCard, TextView percentText,
            FrameLayout monsterInfoBtn, TextView timerText, TextView scoreText, LinearLayout partsLayout,
            ButtonView miningButton, TextView tipText, FrameLayout rarityLayout
    ) {
        // The root view and local field count must reach ViewDataBinding before any field is
        // assigned, as Java requires the super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.activeMonsterText = activeMonsterText;
        this.rankText = rankText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.claimButton = claimButton;
        this.rewardFrame = rewardFrame;
        this.energyCard = energyCard;
        this.divider = divider;
        this.miningCard = miningCard;
        this.coinsText = coinsText;
        this.adFrame = adFrame;
        this.historyList = historyList;
        this.fragmentHost = fragmentHost;
        this.sendButton = sendButton;
        this.bonusCard = bonusCard;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.refreshButton = refreshButton;
        this.infoCard = infoCard;
        this.miningInfoView = miningInfoView;
        this.miningPanel = miningPanel;
        this.monsterCard = monsterCard;
        this.upgradeButton = upgradeButton;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.energyView = energyView;
        this.boostCard = boostCard;
        this.miningMonsterBadge = miningMonsterBadge;
        this.countText = countText;
        this.monsterProgressView = monsterProgressView;
        this.monsterImage = monsterImage;
        this.statsLayout = statsLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.totalText = totalText;
        this.summaryCard = summaryCard;
        this.percentText = percentText;
        this.monsterInfoBtn = monsterInfoBtn;
        this.timerText = timerText;
        this.scoreText = scoreText;
        this.partsLayout = partsLayout;
        this.miningButton = miningButton;
        this.tipText = tipText;
        this.rarityLayout = rarityLayout;
    }

    /**
     * Returns the model last stored, or null if none has been.
     */
    public InventoryViewModel getModel() {
        return viewModel;
    }

    /**
     * Abstract, so the subclass both stores the model and decides whether a rebind follows.
     */
    public abstract void setModel(@Nullable InventoryViewModel viewModel);

    public MonsterHomeFragment getFragment() {
        return fragment;
    }

    /**
     * Abstract as well; getFragment returns whatever the subclass stores here.
     */
    public abstract void setFragment(@Nullable MonsterHomeFragment fragment);
}
