/*
 * Declares the abstract binding for an onboarding screen. It keeps final references to its title,
 * subtitle, description, icon, welcome layout, primary and secondary buttons and the skip frame.
 * It also holds the fragment and presenter, which a concrete subclass stores through the abstract
 * setters. The getters return the stored values, and the subclass owns the dirty-flag handling.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.OnboardingFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.OnboardingViewModel;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  public final ButtonView primaryButton;

  public final TextView title;

  public final ImageView icon;

  public final LinearLayout welcomeLayout;

  public final TextView subtitle;

  public final TextView description;

  public final ButtonView secondaryButton;

  public final FrameLayout skipBtn;

  protected OnboardingFragment mFragment;

  protected OnboardingViewModel mPresenter;

  /**
   * The views are located by the concrete binding before this call. _localFieldCount tells
   * ViewDataBinding how many observable fields it may register.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView primaryButton, TextView title, ImageView icon, LinearLayout welcomeLayout,
      TextView subtitle, TextView description, ButtonView secondaryButton, FrameLayout skipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.title = title;
    this.icon = icon;
    this.welcomeLayout = welcomeLayout;
    this.subtitle = subtitle;
    this.description = description;
    this.secondaryButton = secondaryButton;
    this.skipBtn = skipBtn;
  }

  public OnboardingFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(OnboardingFragment fragment);

  public OnboardingViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract so the concrete binding decides whether a new presenter marks itself dirty and
   * requests a rebind.
   */
  public abstract void setPresenter(OnboardingViewModel presenter);
}
