/*
 * Abstract base for the goodbye fragment layout. It keeps the action button and content layout
 * passed by a subclass constructor, plus the fragment and view state that the subclass's setters
 * fill and the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.GoodbyeFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.GoodbyeViewModel;

public abstract class GoodbyeFragmentBinding extends ViewDataBinding {

  public final ButtonView actionButton;

  public final LinearLayout contentLayout;

  protected GoodbyeViewModel viewState;

  protected GoodbyeFragment fragment;

  protected GoodbyeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView actionButton, LinearLayout contentLayout) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
  }

  public GoodbyeFragment getFragment() {
    return fragment;
  }

  /**
   * Implemented by a subclass, which decides whether storing the fragment also requests a rebind.
   */
  public abstract void setFragment(GoodbyeFragment fragment);

  public GoodbyeViewModel getViewState() {
    return viewState;
  }

  public abstract void setViewState(GoodbyeViewModel viewState);
}
