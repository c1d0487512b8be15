/*
 * Abstract data-binding holder for one fragment layout. The constructor forwards the first three
 * arguments to ViewDataBinding and stores seventeen views in final public fields. A view model and
 * a fragment are exposed through getters paired with abstract setters that a subclass must
 * implement.
 */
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
 * viewModel and fragment stay null until assigned.
 */
public abstract class MonsterStatsFragmentBinding extends ViewDataBinding {
  public final TextView statsTabText;

  public final TextView partsTabText;

  public final ImageView rarityImage;

  public final TextView foodTabText;

  public final LinearLayout monsterInfoBtn;

  public final FragmentContainerView container;

  public final LinearLayout detailsButton;

  public final ImageView seasonIcon;

  public final ImageView rarityLayout;

  public final TextView nameText;

  public final ImageView backgroundImage;

  public final LinearLayout changeNameBtn;

  public final TextView actionText;

  public final MonsterStatsView statsView;

  public final TextView rarityText;

  public final TextView seasonText;

  public final LinearLayout actionContainer;

  protected MonsterFoodStatsViewModel viewModel;

  protected MonsterStatsFragment fragment;

  /**
   * Seven parameters are TextViews, four are ImageViews and four are LinearLayouts, so swapping
   * two of the same type compiles yet binds the wrong view; callers must keep this exact order.
   * Only container and statsView have a type no other parameter shares.
   */
  protected MonsterStatsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView statsTabText, TextView partsTabText, ImageView rarityImage,
      TextView foodTabText, LinearLayout monsterInfoBtn, FragmentContainerView container,
      LinearLayout detailsButton, ImageView seasonIcon, ImageView rarityLayout, TextView nameText,
      ImageView backgroundImage, LinearLayout changeNameBtn, TextView actionText, MonsterStatsView statsView,
      TextView rarityText, TextView seasonText, LinearLayout actionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsTabText = statsTabText;
    this.partsTabText = partsTabText;
    this.rarityImage = rarityImage;
    this.foodTabText = foodTabText;
    this.monsterInfoBtn = monsterInfoBtn;
    this.container = container;
    this.detailsButton = detailsButton;
    this.seasonIcon = seasonIcon;
    this.rarityLayout = rarityLayout;
    this.nameText = nameText;
    this.backgroundImage = backgroundImage;
    this.changeNameBtn = changeNameBtn;
    this.actionText = actionText;
    this.statsView = statsView;
    this.rarityText = rarityText;
    this.seasonText = seasonText;
    this.actionContainer = actionContainer;
  }

  /**
   * Plain field read with no binding or copying; the value is whatever a setViewModel
   * implementation stored.
   */
  public MonsterFoodStatsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Storing the argument in the field is up to the subclass, and getViewModel sees only what it
   * stores.
   */
  public abstract void setViewModel(MonsterFoodStatsViewModel viewModel);

  /**
   * Like getViewModel, returns the raw field with no null check.
   */
  public MonsterStatsFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(MonsterStatsFragment fragment);
}
