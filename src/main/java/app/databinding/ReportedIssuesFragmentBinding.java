/*
 * Abstract data-binding holder whose constructor forwards the binding component, root view and
 * local field count to ViewDataBinding and keeps two views. The view model and fragment are read
 * through getters and written through abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ReportedIssuesViewModel;
import com.syvaza.arc8.android.app.ui.fragment.ReportedIssuesFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

/**
 * Holds the action bar and list of one layout; viewModel and fragment stay null until a subclass
 * assigns them.
 */
public abstract class ReportedIssuesFragmentBinding extends ViewDataBinding {
  public final ActionBar actionBar;

  public final RecyclerView recyclerView;

  protected ReportedIssuesViewModel viewModel;

  protected ReportedIssuesFragment fragment;

  protected ReportedIssuesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActionBar actionBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the field directly; it changes only when a subclass setter writes it.
   */
  public ReportedIssuesViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(ReportedIssuesViewModel viewModel);

  public ReportedIssuesFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(ReportedIssuesFragment fragment);
}
