/*
 * Base binding for an onboarding tooltip layout. It exposes ten views as final public fields and
 * holds a fragment and a LogEventViewModel in protected fields. The getters read those fields
 * directly. The setters are abstract, so each subclass decides whether setting a variable marks
 * anything dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LogEventViewModel;
import com.syvaza.arc8.android.app.ui.fragment.OnboardingMonsterFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class OnboardingMonsterBinding extends ViewDataBinding {

  @NonNull public final ImageView icon;

  @NonNull public final ButtonView actionButton;

  @NonNull public final TextView description;

  @NonNull public final ImageView badgeImage;

  @NonNull public final ImageView coinImage;

  @NonNull public final ImageView closeImage;

  @NonNull public final ImageView arrowImage;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  @NonNull public final LinearLayout tooltipLayout;

  /**
   * Starts null; getFragment returns whatever the subclass setter last stored, and mViewModel
   * below works the same way.
   */
  protected OnboardingMonsterFragment mFragment;

  protected LogEventViewModel mViewModel;

  /**
   * The ten views arrive in a fixed order that subclasses must keep; five are ImageViews and three
   * TextViews, so a swapped argument still compiles.
   */
  protected OnboardingMonsterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ButtonView actionButton, TextView description, ImageView badgeImage,
      ImageView coinImage, ImageView closeImage, ImageView arrowImage, TextView title,
      TextView subtitle, LinearLayout tooltipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionButton = actionButton;
    this.description = description;
    this.badgeImage = badgeImage;
    this.coinImage = coinImage;
    this.closeImage = closeImage;
    this.arrowImage = arrowImage;
    this.title = title;
    this.subtitle = subtitle;
    this.tooltipLayout = tooltipLayout;
  }

  public OnboardingMonsterFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable OnboardingMonsterFragment fragment);

  public LogEventViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LogEventViewModel viewModel);
}
