/*
 * Abstract data-binding holder for one activity layout: eight views are fixed at construction in
 * final public fields, and a concrete subclass must implement setViewModel. Neither protected
 * field has a getter here, so reading them takes subclass code or code in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.MainViewModel;
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar;
import com.syvaza.arc8.android.app.ui.view.NoConnectionView;
import com.syvaza.arc8.android.app.ui.view.UserBalanceActionBar;
import com.syvaza.arc8.android.app.ui.view.common.TutorialView;
import com.syvaza.arc8.android.app.ui.view.play_screen.AnimatedObjectsOnScreenView;
import com.syvaza.arc8.android.app.ui.view.play_screen.ClaimRewardBoxView;

/**
 * Only a view model setter is declared; tabBar has none here and stays null unless a subclass
 * assigns it.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  public final UserBalanceActionBar actionBar;

  public final AnimatedObjectsOnScreenView animatedObjects;

  public final FrameLayout container;

  public final ClaimRewardBoxView rewardBox;

  public final FragmentContainerView fragmentContainer;

  public final NoConnectionView noConnection;

  public final FrameLayout rootLayout;

  public final TutorialView tutorial;

  /**
   * Protected and without a getter or setter in this class; only code in a subclass or in this
   * package can read or write it.
   */
  protected MainActivityTabBar tabBar;

  /**
   * No getter is declared, and setViewModel is abstract, so whether this field is ever filled
   * depends on the subclass implementation.
   */
  protected MainViewModel viewModel;

  /**
   * container and rootLayout are both FrameLayouts, so passing them swapped compiles; keep this
   * order. Views are stored as given.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserBalanceActionBar actionBar, AnimatedObjectsOnScreenView animatedObjects,
      FrameLayout container, ClaimRewardBoxView rewardBox, FragmentContainerView fragmentContainer,
      NoConnectionView noConnection, FrameLayout rootLayout, TutorialView tutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.animatedObjects = animatedObjects;
    this.container = container;
    this.rewardBox = rewardBox;
    this.fragmentContainer = fragmentContainer;
    this.noConnection = noConnection;
    this.rootLayout = rootLayout;
    this.tutorial = tutorial;
  }

  /**
   * Implementations receive the view model; nothing in this class reads it back.
   */
  public abstract void setViewModel(MainViewModel viewModel);
}
