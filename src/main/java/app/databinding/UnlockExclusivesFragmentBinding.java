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
 * Holds the views of one layout; mViewModel and mFragment start null until assigned.
 */
public abstract class UnlockExclusivesFragmentBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final CollectionView collectionView;

  public final TextView titleText;

  public final DiscreteScrollView list;

  public final LoadingView loadingView;

  public final TextView emptyText;

  protected PartnerCollectionsViewModel mViewModel;

  protected UnlockExclusivesFragment mFragment;

  /**
   * titleText and emptyText are both TextViews, so passing them swapped still compiles; the other
   * parameters have distinct types.
   */
  protected UnlockExclusivesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, CollectionView collectionView, TextView titleText,
      DiscreteScrollView list, LoadingView loadingView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.collectionView = collectionView;
    this.titleText = titleText;
    this.list = list;
    this.loadingView = loadingView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(PartnerCollectionsViewModel viewModel);

  public abstract void setFragment(UnlockExclusivesFragment fragment);
}
