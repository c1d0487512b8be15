/*
 * Declares the abstract binding for the tournament screen. It keeps final references to a battle
 * dialogs view, a gameplay toolbar, a RecyclerView list, a container frame, a tournament loading
 * view and a web view. It also holds the fragment and a TournamentPresenter, which a concrete
 * subclass stores through the abstract setters. The getters return whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.TournamentFragment;
import com.syvaza.arc8.android.app.ui.view.game.TournamentLoadingView;
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView;
import com.syvaza.arc8.android.app.ui.view.game.dialog.BattleDialogsView;
import com.syvaza.arc8.android.app.ui.view.mininGame.GameplayToolbarView;

import app.viewmodel.TournamentPresenter;

public abstract class TournamentFragmentBinding extends ViewDataBinding {
  public final BattleDialogsView mDialogsView;

  public final GameplayToolbarView mToolbar;

  public final RecyclerView mList;

  public final FrameLayout mContainer;

  public final TournamentLoadingView mLoadingView;

  public final UsedWebView mWebView;

  protected TournamentFragment mFragment;

  protected TournamentPresenter mPresenter;

  /**
   * The six views are found in the layout by the concrete binding before this call;
   * _localFieldCount is handed to ViewDataBinding as its number of observable fields.
   */
  protected TournamentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BattleDialogsView mDialogsView, GameplayToolbarView mToolbar, RecyclerView mList,
      FrameLayout mContainer, TournamentLoadingView mLoadingView, UsedWebView mWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDialogsView = mDialogsView;
    this.mToolbar = mToolbar;
    this.mList = mList;
    this.mContainer = mContainer;
    this.mLoadingView = mLoadingView;
    this.mWebView = mWebView;
  }

  public TournamentFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(TournamentFragment fragment);

  public TournamentPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Abstract so the concrete binding decides how a new presenter is marked dirty and rebound.
   */
  public abstract void setPresenter(TournamentPresenter presenter);
}
