/*
 * Abstract base of the referral screen. It takes its three views from a subclass constructor and
 * keeps the referral view model in a protected field, which getViewModel reads and the subclass's
 * setViewModel sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ReferralViewModel;

/**
 * Binding of the referral-done screen (fragment_referral_user): the inviter's avatar and nickname
 * and the continue button.
 */
public abstract class FragmentReferralUserBinding extends ViewDataBinding {

    protected ReferralViewModel mViewModel;

    public final ImageView avatar;
    public final TextView username;
    public final View continueBtn;

    /**
     * The views are stored as given, so a null argument leaves that field null.
     */
    protected FragmentReferralUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, TextView username, View continueBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.username = username;
        this.continueBtn = continueBtn;
    }

    public ReferralViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ReferralViewModel viewModel);
}
