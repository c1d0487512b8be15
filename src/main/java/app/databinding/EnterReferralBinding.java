/*
 * Holds four clickable views of a referral screen, plus the fragment and view model variables that
 * a subclass stores through the abstract setters. The getters return the last stored value, which
 * is null before any setter call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ReferralViewModel;

import com.syvaza.arc8.android.app.ui.fragment.mining.EnterReferralFragment;

/**
 * Binding of the referral code screen (enter_referral): the continue button and the Discord,
 * Telegram and store links (the code field is looked up by the fragment).
 */
public abstract class EnterReferralBinding extends ViewDataBinding {

    protected EnterReferralFragment mFragment;
    protected ReferralViewModel mViewModel;

    /**
     * Typed as plain View, so only View methods such as click handling are available without a
     * cast.
     */
    public final View continueBtn;
    public final View discordLayout;
    public final View telegramLayout;
    public final View playLayout;

    protected EnterReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View continueBtn, View discordLayout, View telegramLayout, View playLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.discordLayout = discordLayout;
        this.telegramLayout = telegramLayout;
        this.playLayout = playLayout;
    }

    public EnterReferralFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable EnterReferralFragment fragment);

    public ReferralViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ReferralViewModel viewModel);
}
