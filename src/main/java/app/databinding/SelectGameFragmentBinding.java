/*
 * Declares the abstract binding for the game selection screen. It keeps final references to a
 * swipe-refresh layout, the RecyclerView list and a loading view, plus the fragment and presenter
 * that a concrete subclass stores through the abstract setters. The getters return the stored
 * values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.SelectGameFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.GamesViewModel;

public abstract class SelectGameFragmentBinding extends ViewDataBinding {
  public final SwipeRefreshLayout mRefreshLayout;

  public final RecyclerView mList;

  public final LoadingView mLoadingView;

  protected SelectGameFragment mFragment;

  protected GamesViewModel mPresenter;

  /**
   * The three views are located by the concrete binding; _localFieldCount goes to ViewDataBinding
   * as its count of observable fields.
   */
  protected SelectGameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout mRefreshLayout, RecyclerView mList, LoadingView mLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayout = mRefreshLayout;
    this.mList = mList;
    this.mLoadingView = mLoadingView;
  }

  public SelectGameFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(SelectGameFragment fragment);

  public GamesViewModel getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(GamesViewModel presenter);
}
