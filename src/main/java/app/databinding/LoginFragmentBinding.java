/*
 * Declares the abstract binding for the login screen. It keeps final references to the logo, two
 * buttons, the container, the divider, the Facebook login button and the title. It also holds the
 * fragment and presenter, which a concrete subclass sets through the abstract setters. The getters
 * simply return whatever was last stored, so the subclass decides how a new value is marked dirty
 * and rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.syvaza.arc8.android.app.ui.fragment.LoginFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  public final ImageView mLogo;

  public final ButtonView mPrimaryButton;

  public final ButtonView mSecondaryButton;

  public final RelativeLayout mContainer;

  public final View mDivider;

  public final LoginButton mFacebookButton;

  public final TextView mTitle;

  protected LoginFragment mFragment;

  protected LoginViewModel mPresenter;

  /**
   * The views arrive already found in the inflated layout. _localFieldCount is passed to
   * ViewDataBinding as the number of observable fields it may watch.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mLogo, ButtonView mPrimaryButton, ButtonView mSecondaryButton,
      RelativeLayout mContainer, View mDivider, LoginButton mFacebookButton, TextView mTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLogo = mLogo;
    this.mPrimaryButton = mPrimaryButton;
    this.mSecondaryButton = mSecondaryButton;
    this.mContainer = mContainer;
    this.mDivider = mDivider;
    this.mFacebookButton = mFacebookButton;
    this.mTitle = mTitle;
  }

  public LoginFragment getFragment() {
    return mFragment;
  }

  /**
   * Left abstract so each concrete binding chooses whether a new fragment triggers a rebind.
   */
  public abstract void setFragment(LoginFragment fragment);

  public LoginViewModel getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(LoginViewModel presenter);
}
