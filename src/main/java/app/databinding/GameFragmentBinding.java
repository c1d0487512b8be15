/*
 * Abstract data-binding holder that stores six views of one layout and exposes a presenter and a
 * fragment through getter and abstract setter pairs. A concrete subclass supplies the setters, and
 * the getters only return whatever those setters have stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BattleSearchPresenter;
import com.syvaza.arc8.android.app.ui.fragment.GameFragment;
import com.syvaza.arc8.android.app.ui.view.game.SearchingOpponentBattleView;
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView;
import com.syvaza.arc8.android.app.ui.view.game.dialog.BattleDialogsView;
import com.syvaza.arc8.android.app.ui.view.mininGame.GameplayToolbarView;

/**
 * Holds the views of one layout; they are final and set once in the constructor, while viewModel
 * and fragment stay null until a subclass assigns them.
 */
public abstract class GameFragmentBinding extends ViewDataBinding {
  public final BattleDialogsView battleDialogs;

  public final GameplayToolbarView toolbar;

  public final RecyclerView recyclerView;

  public final FrameLayout container;

  public final SearchingOpponentBattleView searchingOpponent;

  public final UsedWebView webView;

  protected BattleSearchPresenter viewModel;

  protected GameFragment fragment;

  /**
   * Each view parameter has a distinct type, so a misordered call fails to compile; the first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected GameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BattleDialogsView battleDialogs, GameplayToolbarView toolbar, RecyclerView recyclerView,
      FrameLayout container, SearchingOpponentBattleView searchingOpponent, UsedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battleDialogs = battleDialogs;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.searchingOpponent = searchingOpponent;
    this.webView = webView;
  }

  /**
   * Reads the protected field directly, so it reflects only what a subclass setter wrote into it.
   */
  public BattleSearchPresenter getViewModel() {
    return viewModel;
  }

  /**
   * Storing the argument is left to the subclass; getViewModel sees the value only if the subclass
   * writes the field.
   */
  public abstract void setViewModel(BattleSearchPresenter viewModel);

  public GameFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(GameFragment fragment);
}
