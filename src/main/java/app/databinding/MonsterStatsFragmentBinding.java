package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.MonsterFoodStatsViewModel;
import com.syvaza.arc8.android.app.ui.fragment.MonsterStatsFragment;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterStatsView;

/**
 * The stats, parts and food tabs each have a LinearLayout, a TextView and an ImageView field;
 * mViewModel and mFragment stay null until assigned.
 */
public abstract class MonsterStatsFragmentBinding extends ViewDataBinding {
  public final TextView statsTabText;

  public final TextView partsTabText;

  public final ImageView statsTabIcon;

  public final TextView foodTabText;

  public final LinearLayout foodTab;

  public final FragmentContainerView container;

  public final LinearLayout partsTab;

  public final ImageView partsTabIcon;

  public final ImageView foodTabIcon;

  public final TextView nameText;

  public final ImageView monsterIcon;

  public final LinearLayout statsTab;

  public final TextView levelText;

  public final MonsterStatsView statsView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout footer;

  protected MonsterFoodStatsViewModel mViewModel;

  protected MonsterStatsFragment mFragment;

  /**
   * Many parameters share a type (seven TextViews, four ImageViews, four LinearLayouts) and are
   * not grouped by tab, so arguments swapped within a type still compile; keep this exact order.
   */
  protected MonsterStatsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView statsTabText, TextView partsTabText, ImageView statsTabIcon,
      TextView foodTabText, LinearLayout foodTab, FragmentContainerView container,
      LinearLayout partsTab, ImageView partsTabIcon, ImageView foodTabIcon, TextView nameText,
      ImageView monsterIcon, LinearLayout statsTab, TextView levelText, MonsterStatsView statsView,
      TextView titleText, TextView subtitleText, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsTabText = statsTabText;
    this.partsTabText = partsTabText;
    this.statsTabIcon = statsTabIcon;
    this.foodTabText = foodTabText;
    this.foodTab = foodTab;
    this.container = container;
    this.partsTab = partsTab;
    this.partsTabIcon = partsTabIcon;
    this.foodTabIcon = foodTabIcon;
    this.nameText = nameText;
    this.monsterIcon = monsterIcon;
    this.statsTab = statsTab;
    this.levelText = levelText;
    this.statsView = statsView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footer = footer;
  }

  public abstract void setViewModel(MonsterFoodStatsViewModel viewModel);

  public abstract void setFragment(MonsterStatsFragment fragment);
}
