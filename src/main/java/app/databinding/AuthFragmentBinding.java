/*
 * Abstract base for the auth fragment layout. It holds the button, content layout, divider and
 * title views that a subclass constructor passes in, and the fragment and view state that the
 * subclass's setters fill and the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.AuthFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.SignUpViewModel;

/**
 * Base binding for the auth fragment. Its view state type is SignUpViewModel, so setViewModel
 * takes a sign-up model.
 */
public abstract class AuthFragmentBinding extends ViewDataBinding {

  public final ButtonView actionButton;

  public final RelativeLayout contentLayout;

  public final View dividerView;

  public final TextView titleView;

  protected SignUpViewModel mViewState;

  protected AuthFragment mFragment;

  protected AuthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView actionButton, RelativeLayout contentLayout, View dividerView,
      TextView titleView) {
    // _localFieldCount is the number of observable fields the subclass registers with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.titleView = titleView;
  }

  public AuthFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(AuthFragment fragment);

  public SignUpViewModel getViewModel() {
    // getViewModel reads mViewState, so both names refer to the same value.
    return mViewState;
  }

  public abstract void setViewModel(SignUpViewModel viewState);
}
