/*
 * Abstract binding base for the monster detail layout: it holds the LoadingView and RecyclerView
 * handed up by the subclass, and leaves storing the fragment and MonsterViewModel to subclass
 * setters that the getters read back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.MonsterDetailFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.MonsterViewModel;

public abstract class MonsterDetailBaseBinding extends ViewDataBinding {

    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    protected MonsterDetailFragment mDetailFragment;
    protected MonsterViewModel mViewModel;

    protected MonsterDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingView loadingView, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null until setDetailFragment has stored a fragment.
     */
    public MonsterDetailFragment getDetailFragment() {
        return mDetailFragment;
    }

    public abstract void setDetailFragment(@Nullable MonsterDetailFragment detailFragment);

    /**
     * Returns the last view model stored by setViewModel, or null before that.
     */
    public MonsterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Null is a permitted argument.
     */
    public abstract void setViewModel(@Nullable MonsterViewModel viewModel);
}
