/*
 * Abstract base for the wallet fragment layout. It holds a RecyclerView, a loading view and a
 * NestedScrollView passed by a subclass constructor, plus the fragment and the
 * WalletItemsViewModel view state. The subclass's abstract setters write those two fields and the
 * getters return them.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.WalletFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.WalletItemsViewModel;

public abstract class WalletFragmentBinding extends ViewDataBinding {

  public final RecyclerView listView;

  public final LoadingView loadingView;

  public final NestedScrollView scrollView;

  /**
   * Read by getViewState; written by the subclass's setViewState or by code in this package.
   */
  protected WalletItemsViewModel viewState;

  protected WalletFragment fragment;

  protected WalletFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, LoadingView loadingView, NestedScrollView scrollView) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
  }

  public WalletFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(WalletFragment fragment);

  public WalletItemsViewModel getViewState() {
    return viewState;
  }

  /**
   * A subclass implements this and decides whether storing the view state also requests a rebind.
   */
  public abstract void setViewState(WalletItemsViewModel viewState);
}
