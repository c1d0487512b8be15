/*
 * Holds the views of a mining screen, including a refresh layout, a loading view, a scroll view
 * and a list, along with two bindable variables, a MiningFragment and a MiningViewModel. The views
 * are fixed at construction. A subclass stores the variables through the abstract setters, and the
 * getters read them back, returning null until a setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MiningViewModel;

import com.syvaza.arc8.android.app.ui.fragment.MiningFragment;

public abstract class MiningBinding extends ViewDataBinding {

    protected MiningFragment mFragment;
    protected MiningViewModel mViewModel;


    public final android.widget.TextView headerText;
    public final android.widget.LinearLayout usersCountLayout;
    public final android.widget.LinearLayout bottomPanel;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.syvaza.arc8.android.app.ui.view.LoadingView loadingView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout footerPanel;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass views in this
     * order. MiningBindingImpl decides which index of its mapped array fills which slot.
     */
    protected MiningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText
        , android.widget.LinearLayout usersCountLayout
        , android.widget.LinearLayout bottomPanel
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.syvaza.arc8.android.app.ui.view.LoadingView loadingView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout footerPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.usersCountLayout = usersCountLayout;
        this.bottomPanel = bottomPanel;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.footerPanel = footerPanel;
    }

    public MiningFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable MiningFragment Fragment);

    public MiningViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MiningViewModel ViewModel);
}
