/*
 * Base binding for the home screen that holds a ViewPager2, a SwipeRefreshLayout and a TabBar,
 * plus a HomeFragment and a TrackingViewModel variable. The getters return the stored fields
 * directly, null until assigned, and the setters are abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syvaza.arc8.android.app.ui.fragment.HomeFragment;
import com.syvaza.arc8.android.app.ui.view.common.TabBar;

import app.viewmodel.TrackingViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final ViewPager2 homePager;

  public final SwipeRefreshLayout swipeRefresh;

  public final TabBar tabBar;

  protected HomeFragment homeFragment;

  protected TrackingViewModel viewModel;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 homePager, SwipeRefreshLayout swipeRefresh, TabBar tabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homePager = homePager;
    this.swipeRefresh = swipeRefresh;
    this.tabBar = tabBar;
  }

  /**
   * Returns the field homeFragment; the getter and the field have different names but hold the
   * same value.
   */
  public HomeFragment getFragment() {
    return homeFragment;
  }

  public abstract void setFragment(HomeFragment homeFragment);

  public TrackingViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(TrackingViewModel viewModel);
}
