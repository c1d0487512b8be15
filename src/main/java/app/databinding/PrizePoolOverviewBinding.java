/*
 * Abstract binding base exposing one RecyclerView, with a PrizePoolViewModel and a
 * DynamicPrizePoolOverviewFragment as variables. Subclasses implement the setters, and the getters
 * read the protected fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.ui.fragment.DynamicPrizePoolOverviewFragment;
import app.viewmodel.PrizePoolViewModel;

public abstract class PrizePoolOverviewBinding extends androidx.databinding.ViewDataBinding {
    protected PrizePoolOverviewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected PrizePoolViewModel viewModel;
    @Nullable
    protected DynamicPrizePoolOverviewFragment fragment;

    /**
     * Returns whatever the subclass setter last stored, or null before any set.
     */
    public PrizePoolViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Subclasses decide how the value is stored. The getter only reads the protected viewModel
     * field.
     */
    public abstract void setViewModel(@Nullable PrizePoolViewModel ViewModel);

    public DynamicPrizePoolOverviewFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable DynamicPrizePoolOverviewFragment Fragment);

}
