/*
 * Abstract profile binding whose four final view fields are set once by the subclass constructor;
 * the ProfileViewModel and ProfileFragment fields stay null until the abstract setters assign
 * them, and the getters read those fields back unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.ProfileFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.ProfileViewModel;

/**
 * Base for the profile screen. It exposes the card (editBtn), frame, loading view and list. The
 * view model and fragment are stored by subclasses.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final CardView editBtn;
    public final FrameLayout frame;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    protected ProfileViewModel mViewModel;
    protected ProfileFragment mFragment;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView editBtn, FrameLayout frame, LoadingView loadingView, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBtn = editBtn;
        this.frame = frame;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the field as it stands, so callers must handle null before setViewModel runs.
     */
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    /**
     * Same null rule as getViewModel, tied to setFragment.
     */
    public ProfileFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable ProfileFragment fragment);
}
