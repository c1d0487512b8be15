/*
 * Abstract base for the multi-account-resolved fragment layout. It holds a single action button
 * and the fragment and view state, which the subclass's setters write and the getters return.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.MultiAccountResolvedFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.MultiAccountResolvedViewModel;

public abstract class MultiAccountResolvedFragmentBinding extends ViewDataBinding {

  public final ButtonView actionButton;

  protected MultiAccountResolvedViewModel viewState;

  protected MultiAccountResolvedFragment fragment;

  protected MultiAccountResolvedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonView actionButton) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public MultiAccountResolvedFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(MultiAccountResolvedFragment fragment);

  public MultiAccountResolvedViewModel getViewState() {
    return viewState;
  }

  /**
   * A subclass implements this and decides whether a new view state triggers a rebind.
   */
  public abstract void setViewState(MultiAccountResolvedViewModel viewState);
}
