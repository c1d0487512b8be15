package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.OnboardingFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.LogEventViewModel2;

/**
 * Base for the onboarding layout binding. Its final view fields are fixed once the constructor
 * returns.
 */
public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  public final ButtonView mPrimaryButton;

  public final TextView mTitle;

  public final ImageView mIcon;

  public final LinearLayout mContainer;

  public final TextView mSubtitle;

  public final TextView mDescription;

  public final ButtonView mSecondaryButton;

  public final FrameLayout mRoot;

  /**
   * Set through setFragment and setPresenter, which a subclass implements.
   */
  protected OnboardingFragment mFragment;

  protected LogEventViewModel2 mPresenter;

  /**
   * The two ButtonView parameters and the three TextView parameters share types. Passing them out
   * of order still compiles, but binds the wrong views.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView mPrimaryButton, TextView mTitle, ImageView mIcon, LinearLayout mContainer,
      TextView mSubtitle, TextView mDescription, ButtonView mSecondaryButton, FrameLayout mRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPrimaryButton = mPrimaryButton;
    this.mTitle = mTitle;
    this.mIcon = mIcon;
    this.mContainer = mContainer;
    this.mSubtitle = mSubtitle;
    this.mDescription = mDescription;
    this.mSecondaryButton = mSecondaryButton;
    this.mRoot = mRoot;
  }

  public abstract void setFragment(OnboardingFragment fragment);

  public abstract void setPresenter(LogEventViewModel2 presenter);
}
