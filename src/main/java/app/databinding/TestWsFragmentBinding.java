/*
 * Base binding for a screen with one RecyclerView and two variables, a WebSocketViewModel and a
 * TestWsFragment. The getters return the protected fields as stored, null until assigned, and both
 * setters are abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.TestWsFragment;

import app.viewmodel.WebSocketViewModel;

public abstract class TestWsFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected WebSocketViewModel viewModel;

  protected TestWsFragment fragment;

  protected TestWsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public WebSocketViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(WebSocketViewModel viewModel);

  public TestWsFragment getFragment() {
    return fragment;
  }

  /**
   * A subclass decides how the fragment is stored and whether setting it schedules a rebind.
   */
  public abstract void setFragment(TestWsFragment fragment);
}
