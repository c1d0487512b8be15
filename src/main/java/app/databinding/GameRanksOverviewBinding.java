/*
 * Abstract binding base for a screen with a SwipeRefreshLayout, a LoadingView and a title text,
 * all passed in and kept as final fields. It declares a GameSkillViewModel and a
 * GameRanksOverviewFragment as bindable values. The getters read the stored fields, while the
 * setters are left abstract so each subclass decides how a new value reaches its views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.GameRanksOverviewFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import app.viewmodel.GameSkillViewModel;

public abstract class GameRanksOverviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected GameSkillViewModel viewModel;

    @Bindable
    protected GameRanksOverviewFragment fragment;

    protected GameRanksOverviewBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final LinearLayout rootLayout, @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final LoadingView loadingView, @NonNull final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
        this.titleText = titleText;
    }

    public GameSkillViewModel getViewModel() {
        return viewModel;
    }

    /**
     * A subclass must store the value in viewModel, since getViewModel reads that field.
     */
    public abstract void setViewModel(@Nullable GameSkillViewModel viewModel);

    public GameRanksOverviewFragment getFragment() {
        return fragment;
    }

    /**
     * Same contract as setViewModel, for the fragment field read by getFragment.
     */
    public abstract void setFragment(@Nullable GameRanksOverviewFragment fragment);
}
