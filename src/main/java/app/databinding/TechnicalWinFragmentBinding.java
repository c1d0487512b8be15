/*
 * Abstract data-binding holder for one fragment layout: the constructor forwards its first three
 * arguments to ViewDataBinding and fixes seven views in final public fields. A view model and a
 * fragment are kept in protected fields, each read by a plain getter and written only through an
 * abstract setter, so both stay null until a subclass implementation stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.TechnicalWinViewModel;
import com.syvaza.arc8.android.app.ui.fragment.TechnicalWinFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.game.BattleResultPlayerView;

public abstract class TechnicalWinFragmentBinding extends ViewDataBinding {
  public final ButtonView closeButton;

  public final ImageView gameImage;

  public final ImageView icon;

  public final LinearLayout resultContainer;

  public final TextView gameName;

  public final BattleResultPlayerView playerView;

  public final BattleResultPlayerView opponentView;

  protected TechnicalWinViewModel viewModel;

  protected TechnicalWinFragment fragment;

  /**
   * gameImage and icon are both ImageViews, and playerView and opponentView both
   * BattleResultPlayerViews, so swapping either pair still compiles; keep this parameter order.
   */
  protected TechnicalWinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView closeButton, ImageView gameImage, ImageView icon,
      LinearLayout resultContainer, TextView gameName, BattleResultPlayerView playerView,
      BattleResultPlayerView opponentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.gameImage = gameImage;
    this.icon = icon;
    this.resultContainer = resultContainer;
    this.gameName = gameName;
    this.playerView = playerView;
    this.opponentView = opponentView;
  }

  /**
   * Returns the field without any null check, so callers must handle null before a subclass has
   * stored a value.
   */
  public TechnicalWinViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(TechnicalWinViewModel viewModel);

  /**
   * Follows the same pattern as getViewModel, for the fragment field.
   */
  public TechnicalWinFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(TechnicalWinFragment fragment);
}
