/*
 * Holds the sign-in screen's six views and two variables for a concrete binding to fill. The
 * constructor takes the views once and keeps them in final fields. The fragment and view model are
 * written only through the abstract setters that a subclass defines, and are read back through the
 * getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginViewModel;

import com.syvaza.arc8.android.app.ui.fragment.mining.AuthMiningFragment;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the GMEE mining sign-in screen (auth_mining): the Facebook and Google buttons, the
 * spinning logo, the blurred header, the terms link and the loading overlay.
 */
public abstract class AuthMiningBinding extends ViewDataBinding {

    /**
     * Both fields are protected and stay null until a setter runs. The getters return whatever was
     * stored, including null.
     */
    protected AuthMiningFragment mFragment;
    protected LoginViewModel mViewModel;

    public final CardView connectFbBtn;
    public final CardView connectGoogleBtn;
    public final ImageView logoImage;
    public final BlurView blurView;
    public final View termsBtn;
    public final View loadingView;

    /**
     * Views are stored as passed, without checks, so a subclass must pass them in this parameter
     * order.
     */
    protected AuthMiningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView connectFbBtn, CardView connectGoogleBtn, ImageView logoImage, BlurView blurView,
            View termsBtn, View loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectFbBtn = connectFbBtn;
        this.connectGoogleBtn = connectGoogleBtn;
        this.logoImage = logoImage;
        this.blurView = blurView;
        this.termsBtn = termsBtn;
        this.loadingView = loadingView;
    }

    public AuthMiningFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable AuthMiningFragment fragment);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
