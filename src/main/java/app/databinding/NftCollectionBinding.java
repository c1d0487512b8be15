package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.tournament.NftCollection;
import com.syvaza.arc8.android.app.ui.view.for_list.collection.CollectionView;

/**
 * Holds the collection view and its container. No setters are declared, so collection and
 * rootView are reached only from subclasses or this package.
 */
public abstract class NftCollectionBinding extends ViewDataBinding {
  public final CollectionView collectionView;

  public final FrameLayout container;

  protected NftCollection collection;

  protected View rootView;

  protected NftCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollectionView collectionView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionView = collectionView;
    this.container = container;
  }
}
