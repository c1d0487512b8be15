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

/**
 * Views are final and set once; the view model and fragment fields start null.
 */
public abstract class TechnicalWinFragmentBinding extends ViewDataBinding {
  public final ButtonView continueButton;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout resultContainer;

  public final TextView resultText;

  public final BattleResultPlayerView playerResult;

  public final BattleResultPlayerView opponentResult;

  protected TechnicalWinViewModel mViewModel;

  protected TechnicalWinFragment mFragment;

  /**
   * leftIcon and rightIcon are both ImageViews, and playerResult and opponentResult both
   * BattleResultPlayerViews, so swapping either pair still compiles; keep this parameter order.
   */
  protected TechnicalWinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView continueButton, ImageView leftIcon, ImageView rightIcon,
      LinearLayout resultContainer, TextView resultText, BattleResultPlayerView playerResult,
      BattleResultPlayerView opponentResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.resultContainer = resultContainer;
    this.resultText = resultText;
    this.playerResult = playerResult;
    this.opponentResult = opponentResult;
  }

  public abstract void setViewModel(TechnicalWinViewModel viewModel);

  public abstract void setFragment(TechnicalWinFragment fragment);
}
