package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.navigation.HomeTabFragment;
import app.viewmodel.ShopViewModel2;

/**
 * Base for list screens. It exposes the list and loading view, and subclasses store the
 * ShopViewModel2 and HomeTabFragment variables.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final LoadingView loadingView;
    protected ShopViewModel2 mViewModel;
    protected HomeTabFragment mListFragment;

    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, LoadingView loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public ShopViewModel2 getViewModel() {
        return mViewModel;
    }

    /**
     * Both variables may be set to null.
     */
    public abstract void setViewModel(@Nullable ShopViewModel2 viewModel);

    public HomeTabFragment getListFragment() {
        return mListFragment;
    }

    public abstract void setListFragment(@Nullable HomeTabFragment listFragment);
}
