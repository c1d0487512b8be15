/*
 * Abstract data-binding holder for one layout. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding and keeps thirteen views in final public fields,
 * while the LevelReward and View fields are protected and have no accessors in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.season.model.LevelReward;
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView;
import com.syvaza.arc8.android.app.ui.view.season.LevelSeasonRewardView;

/**
 * Standard and premium rewards each have icon, text and reward views, but only the standard one
 * has a container and check; root and viewModel start null.
 */
public abstract class LevelSeasonBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ImageView standardIcon;

  public final LinearLayout standardContainer;

  public final ImageView standardCheck;

  public final TextView standardText;

  public final LevelSeasonRewardView standardReward;

  public final ImageView premiumIcon;

  public final TextView premiumText;

  public final LevelSeasonRewardView premiumReward;

  public final SunBeamsView sunBeams;

  public final ProgressBar levelProgressBar;

  public final TextView levelText;

  public final LinearLayout header;

  protected View root;

  protected LevelReward viewModel;

  /**
   * Several parameters share a type: progressBar and levelProgressBar; standardIcon, standardCheck
   * and premiumIcon; standardText, premiumText and levelText; standardReward and premiumReward;
   * standardContainer and header. Swapping any two within a group compiles but binds the wrong
   * view, so callers must follow this exact order.
   */
  protected LevelSeasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView standardIcon, LinearLayout standardContainer,
      ImageView standardCheck, TextView standardText, LevelSeasonRewardView standardReward,
      ImageView premiumIcon, TextView premiumText, LevelSeasonRewardView premiumReward,
      SunBeamsView sunBeams, ProgressBar levelProgressBar, TextView levelText, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.standardIcon = standardIcon;
    this.standardContainer = standardContainer;
    this.standardCheck = standardCheck;
    this.standardText = standardText;
    this.standardReward = standardReward;
    this.premiumIcon = premiumIcon;
    this.premiumText = premiumText;
    this.premiumReward = premiumReward;
    this.sunBeams = sunBeams;
    this.levelProgressBar = levelProgressBar;
    this.levelText = levelText;
    this.header = header;
  }
}
