/*
 * Base binding for a reward row that exposes an icon, a RewardView, a divider and an amount
 * TextView, with a nullable container View and TopEarner model kept in protected fields for
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.leaderboard.TopEarner;
import com.syvaza.arc8.android.app.ui.view.RewardView;

public abstract class RewardBinding extends ViewDataBinding {

  @NonNull public final ImageView icon;

  @NonNull public final RewardView rewardView;

  @NonNull public final View divider;

  @NonNull public final TextView amountText;

  @Nullable protected View container;

  @Nullable protected TopEarner model;

  /**
   * Stores the four views in parameter order; nothing here reads container or model.
   */
  protected RewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RewardView rewardView, View divider, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rewardView = rewardView;
    this.divider = divider;
    this.amountText = amountText;
  }
}
