/*
 * Abstract base for the resolve-multi-account fragment layout. It holds an avatar, a title and a
 * slide-to-confirm view passed by a subclass constructor. The fragment and view state are written
 * through the subclass's abstract setters and read back through the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ResolveMultiAccountFragment;
import com.syvaza.arc8.android.app.ui.view.SlideToConfirmView;

import app.viewmodel.ResolveMultiAccountViewModel;

public abstract class ResolveMultiAccountFragmentBinding extends ViewDataBinding {

  public final ImageView avatar;

  public final TextView titleView;

  /**
   * A custom slide-to-confirm view; this class only keeps the reference and sets no listener.
   */
  public final SlideToConfirmView slideToConfirmView;

  protected ResolveMultiAccountViewModel viewState;

  protected ResolveMultiAccountFragment fragment;

  protected ResolveMultiAccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, TextView titleView,
      SlideToConfirmView slideToConfirmView) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.titleView = titleView;
    this.slideToConfirmView = slideToConfirmView;
  }

  public ResolveMultiAccountFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(ResolveMultiAccountFragment fragment);

  public ResolveMultiAccountViewModel getViewState() {
    return viewState;
  }

  /**
   * A subclass implements this and decides whether storing the view state also requests a rebind.
   */
  public abstract void setViewState(ResolveMultiAccountViewModel viewState);
}
