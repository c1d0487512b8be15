/*
 * Declares the views of a season progress screen and two bound variables, a season view model and
 * a fragment. The views are a content layout, a pass button and banner, a loading view, the season
 * name, image and end time, a list and a progress view, all fixed by the constructor. The
 * variables are read through getters and set through abstract setters that subclasses implement,
 * so each getter returns null until its setter has stored a value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.season.SeasonProgressView;

import app.viewmodel.SeasonViewModel;

public abstract class SeasonProgressBinding extends ViewDataBinding {

    public final LinearLayout contentView;

    public final ButtonView passButton;

    public final FrameLayout passBanner;

    public final LoadingView loadingView;

    public final TextView seasonName;

    public final ImageView seasonImage;

    public final TextView seasonEndTime;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final SeasonProgressView progressView;

    /**
     * Null until a subclass's setViewModel assigns it. getViewModel returns the stored reference.
     */
    protected SeasonViewModel viewModel;

    /**
     * Set only through the abstract setFragment. getFragment reads it back unchanged.
     */
    protected SeasonProgressFragment fragment;

    /**
     * Views must be passed in this parameter order: contentView, passButton, passBanner, loadingView,
     * seasonName, seasonImage, seasonEndTime, recyclerView, progressView. Several share a type, so a
     * swap compiles silently.
     */
    protected SeasonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentView, ButtonView passButton, FrameLayout passBanner, LoadingView loadingView, TextView seasonName, ImageView seasonImage, TextView seasonEndTime, androidx.recyclerview.widget.RecyclerView recyclerView, SeasonProgressView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.passButton = passButton;
        this.passBanner = passBanner;
        this.loadingView = loadingView;
        this.seasonName = seasonName;
        this.seasonImage = seasonImage;
        this.seasonEndTime = seasonEndTime;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
    }

    public SeasonViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SeasonViewModel ViewModel);

    public com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment Fragment);

}
