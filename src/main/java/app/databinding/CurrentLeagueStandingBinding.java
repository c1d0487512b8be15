package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import league.League;
import com.syvaza.arc8.android.app.ui.league.CurrentLeagueStandingView;

/**
 * viewModel is typed League; it and root have no setter here and start null.
 */
public abstract class CurrentLeagueStandingBinding extends ViewDataBinding {
  public final CurrentLeagueStandingView standingView;

  protected League viewModel;

  protected View root;

  protected CurrentLeagueStandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CurrentLeagueStandingView standingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.standingView = standingView;
  }
}
