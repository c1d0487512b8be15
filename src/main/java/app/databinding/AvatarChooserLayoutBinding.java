/*
 * Base binding for a layout with one RecyclerView: the view is fixed in the constructor, while the
 * view model and fragment can be read through getters but are written only through abstract
 * setters, so each concrete subclass decides what setting them triggers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.ChooseAvatarFragment;
import app.viewmodel.AvatarListViewModel;

public abstract class AvatarChooserLayoutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected AvatarListViewModel viewModel;

  protected ChooseAvatarFragment fragment;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding unchanged.
   */
  protected AvatarChooserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public AvatarListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(AvatarListViewModel viewModel);

  public ChooseAvatarFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(ChooseAvatarFragment fragment);
}
