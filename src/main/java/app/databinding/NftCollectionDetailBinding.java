/*
 * Declares the views of an NFT collection detail screen and three bound variables: a view model, a
 * fragment and a collection. The views are root and content layouts, a frame, an image, a swipe
 * refresh layout, a scroll view and a list, and they are fixed at construction. Each variable is
 * read through its getter and written only through an abstract setter that a subclass implements,
 * so each getter returns null until that setter has stored a value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.model.tournament.NftCollection;
import com.syvaza.arc8.android.app.ui.fragment.NftCollectionDetailFragment;

import app.viewmodel.NftCollectionViewModel;

public abstract class NftCollectionDetailBinding extends ViewDataBinding {

    public final LinearLayout root;

    public final FrameLayout container;

    public final ImageView image;

    public final SwipeRefreshLayout refreshLayout;

    public final NestedScrollView scrollView;

    public final LinearLayout content;

    public final androidx.recyclerview.widget.RecyclerView list;

    protected NftCollectionViewModel viewModel;

    protected NftCollectionDetailFragment fragment;

    protected NftCollection collection;

    /**
     * Views are assigned one to one in parameter order. root and content share a type, so swapping
     * those two arguments still compiles.
     */
    protected NftCollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, FrameLayout container, ImageView image, SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, LinearLayout content, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.image = image;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.content = content;
        this.list = list;
    }

    public NftCollectionViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(NftCollectionViewModel ViewModel);

    public NftCollectionDetailFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(NftCollectionDetailFragment Fragment);

    public NftCollection getCollection() {
        return collection;
    }

    /**
     * The collection is a separate variable from the view model and fragment, stored in
     * collection by subclasses.
     */
    public abstract void setCollection(NftCollection Collection);

}
