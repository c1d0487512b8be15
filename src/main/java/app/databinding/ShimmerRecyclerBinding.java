/*
 * Abstract binding base for a list screen that pairs a ShimmerFrameLayout with a RecyclerView
 * inside a LinearLayout container. It declares a bindable UserActivitiesViewModel and
 * ActivityFragment in the m-prefixed fields and returns them from the getters. The setters are
 * left abstract for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.syvaza.arc8.android.app.ui.fragment.ActivityFragment;
import app.viewmodel.UserActivitiesViewModel;

public abstract class ShimmerRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected UserActivitiesViewModel mViewModel;

    @Bindable
    protected ActivityFragment mFragment;

    protected ShimmerRecyclerBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final ShimmerFrameLayout shimmerLayout, @NonNull final LinearLayout container, @NonNull final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerLayout = shimmerLayout;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public UserActivitiesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must assign that field for the getter to
     * return the new value.
     */
    public abstract void setViewModel(@Nullable UserActivitiesViewModel viewModel);

    public ActivityFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable ActivityFragment fragment);
}
