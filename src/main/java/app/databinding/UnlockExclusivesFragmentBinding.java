/*
 * Abstract data-binding holder: the constructor passes the binding component, root view and local
 * field count to ViewDataBinding and stores six views, including a DiscreteScrollView from a
 * third-party library, in final public fields. The view model and fragment follow a getter plus
 * abstract setter pattern, with the subclass responsible for writing the fields the getters
 * return.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PartnerCollectionsViewModel;
import com.syvaza.arc8.android.app.ui.fragment.UnlockExclusivesFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.for_list.collection.CollectionView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Holds the views of one layout; viewModel and fragment start null until assigned.
 */
public abstract class UnlockExclusivesFragmentBinding extends ViewDataBinding {
  public final FrameLayout appUrlLayout;

  public final CollectionView collectionView;

  public final TextView title;

  public final DiscreteScrollView carousel;

  public final LoadingView loading;

  public final TextView subtitle;

  protected PartnerCollectionsViewModel viewModel;

  protected UnlockExclusivesFragment fragment;

  /**
   * title and subtitle are both TextViews, so passing them swapped still compiles; the other
   * parameters have distinct types.
   */
  protected UnlockExclusivesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout appUrlLayout, CollectionView collectionView, TextView title,
      DiscreteScrollView carousel, LoadingView loading, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appUrlLayout = appUrlLayout;
    this.collectionView = collectionView;
    this.title = title;
    this.carousel = carousel;
    this.loading = loading;
    this.subtitle = subtitle;
  }

  /**
   * Plain read of the protected field; no binding work happens here, so a value appears only after
   * a subclass setter writes it.
   */
  public PartnerCollectionsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Leaves storing the argument, and any rebinding, to the concrete subclass.
   */
  public abstract void setViewModel(PartnerCollectionsViewModel viewModel);

  public UnlockExclusivesFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(UnlockExclusivesFragment fragment);
}
