/*
 * Abstract binding base whose RecyclerView and LoadingView are fixed by the constructor, with
 * getters returning the view model and fragment fields exactly as the abstract setters left them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.navigation.HomeTabFragment;
import app.viewmodel.ShopListViewModel;

/**
 * Base for list screens. It exposes the list and loading view, and subclasses store the
 * ShopListViewModel and HomeTabFragment variables.
 */
public abstract class ShopFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    protected ShopListViewModel mViewModel;
    protected HomeTabFragment mListFragment;

    protected ShopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, LoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    /**
     * Null until a subclass setViewModel call stores a value.
     */
    public ShopListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ShopListViewModel viewModel);

    /**
     * Returns mListFragment unchanged, or null before setListFragment.
     */
    public HomeTabFragment getListFragment() {
        return mListFragment;
    }

    /**
     * Null is an allowed argument per its annotation.
     */
    public abstract void setListFragment(@Nullable HomeTabFragment listFragment);
}
