/*
 * Declares the mining session screen's fourteen views as final fields and leaves it to a subclass
 * to find them and pass them in through the constructor. Alongside the views it keeps the session
 * fragment and the slot view model in protected fields. The getters read those fields, while the
 * setters are abstract, so storing either value, and any rebinding that follows, belongs to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.MiningSessionFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.TimerView;

import app.viewmodel.MiningSlotViewModel;

/**
 * Base of the mining session screen (fragment_mining_session): the reward, bonus and streak texts
 * (two of each), the currency images, the timer and the info views, plus the fragment and the
 * slot's view model.
 */
public abstract class FragmentMiningSessionBinding extends ViewDataBinding {

    /**
     * The fields ending in 2 are views separate from their unsuffixed partners. Writing one does
     * not change the other.
     */
    public final TextView miningRewardText;

    public final TextView miningRewardText2;

    public final TextView miningRewardTotalText;

    public final TextView miningRewardTotalText2;

    public final TextView miningBonusText;

    public final TextView miningBonusText2;

    public final LoadingView loadingView;

    public final ImageView miningCurrencyImage;

    public final ImageView miningCurrencyImage2;

    public final LinearLayout hiddenInfoView;

    public final TimerView miningTimer;

    public final TextView miningStreakText;

    public final TextView miningStreakText2;

    public final View moreInfoBtn;

    /**
     * Null unless a subclass assigns it, and getFragment returns it as is.
     */
    protected MiningSessionFragment fragment;

    protected MiningSlotViewModel vm;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
     * Each view is stored exactly as passed, so a null argument leaves its field null.
     */
    protected FragmentMiningSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView miningRewardText,
            TextView miningRewardText2,
            TextView miningRewardTotalText,
            TextView miningRewardTotalText2,
            TextView miningBonusText,
            TextView miningBonusText2,
            LoadingView loadingView,
            ImageView miningCurrencyImage,
            ImageView miningCurrencyImage2,
            LinearLayout hiddenInfoView,
            TimerView miningTimer,
            TextView miningStreakText,
            TextView miningStreakText2,
            View moreInfoBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.miningRewardText = miningRewardText;
        this.miningRewardText2 = miningRewardText2;
        this.miningRewardTotalText = miningRewardTotalText;
        this.miningRewardTotalText2 = miningRewardTotalText2;
        this.miningBonusText = miningBonusText;
        this.miningBonusText2 = miningBonusText2;
        this.loadingView = loadingView;
        this.miningCurrencyImage = miningCurrencyImage;
        this.miningCurrencyImage2 = miningCurrencyImage2;
        this.hiddenInfoView = hiddenInfoView;
        this.miningTimer = miningTimer;
        this.miningStreakText = miningStreakText;
        this.miningStreakText2 = miningStreakText2;
        this.moreInfoBtn = moreInfoBtn;
    }

    public MiningSessionFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(MiningSessionFragment fragment);

    public MiningSlotViewModel getVm() {
        return vm;
    }

    public abstract void setVm(MiningSlotViewModel vm);
}
