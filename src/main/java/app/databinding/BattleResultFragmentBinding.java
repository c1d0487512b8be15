/*
 * Base binding for the battle result layout that keeps fourteen view references handed in by a
 * subclass, plus a BattleResultViewModel and a BattleResultFragment as bind variables. The
 * constructor passes the component, root and local field count to ViewDataBinding and stores each
 * view in a final public field, so callers reach the views directly. Subclasses implement
 * setViewModel and setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.BattleResultFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.game.BattleResultPlayerView;
import com.syvaza.arc8.android.app.ui.view.game.BattleResultRewardView;
import com.syvaza.arc8.android.app.ui.view.game.BattleSaveStreakRewardView;

import app.viewmodel.BattleResultViewModel;

public abstract class BattleResultFragmentBinding extends ViewDataBinding {
  public final ImageView image;

  public final BattleResultRewardView rewardView;

  public final ButtonView button;

  public final TextView title;

  public final BattleResultPlayerView playerView;

  public final ButtonView button2;

  public final BattleResultPlayerView playerView2;

  public final ButtonView button3;

  public final View divider;

  public final LinearLayout container;

  public final BattleSaveStreakRewardView streakRewardView;

  public final ImageView image2;

  public final ImageView image3;

  public final TextView subtitle;

  /**
   * viewModel and fragment are protected and have no getters here, so code outside this package
   * and its subclasses cannot read them back.
   */
  protected BattleResultViewModel viewModel;

  protected BattleResultFragment fragment;

  /**
   * The local field count goes to ViewDataBinding unchanged; the views arrive already cast and are
   * stored exactly as passed, with no null checks.
   */
  protected BattleResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, BattleResultRewardView rewardView, ButtonView button, TextView title,
      BattleResultPlayerView playerView, ButtonView button2, BattleResultPlayerView playerView2,
      ButtonView button3, View divider, LinearLayout container,
      BattleSaveStreakRewardView streakRewardView, ImageView image2, ImageView image3,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.rewardView = rewardView;
    this.button = button;
    this.title = title;
    this.playerView = playerView;
    this.button2 = button2;
    this.playerView2 = playerView2;
    this.button3 = button3;
    this.divider = divider;
    this.container = container;
    this.streakRewardView = streakRewardView;
    this.image2 = image2;
    this.image3 = image3;
    this.subtitle = subtitle;
  }

  /**
   * Abstract, so the concrete subclass decides how the view model is stored and whether setting it
   * triggers a rebind.
   */
  public abstract void setViewModel(BattleResultViewModel viewModel);

  public abstract void setFragment(BattleResultFragment fragment);
}
