/*
 * Holds no views, only a RussiaBlockFragment and a RussiaBlockViewModel variable. The getters
 * return the stored fields, null until assigned, and the constructor only forwards its arguments
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.RussiaBlockFragment;

import app.viewmodel.RussiaBlockViewModel;

public abstract class RussiaBlockFragmentBinding extends ViewDataBinding {
  protected RussiaBlockFragment fragment;

  protected RussiaBlockViewModel viewModel;

  protected RussiaBlockFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public RussiaBlockFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(RussiaBlockFragment russiaFragment);

  public RussiaBlockViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(RussiaBlockViewModel viewModel);
}
