/*
 * Abstract base binding for the new-version screen. It stores six views (skip, close and install
 * buttons, intro and changelog layouts, and a VideoView), plus a UsersViewModel variable and a
 * NewVersionFragment variable. A subclass implements the abstract setters for both variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.UsersViewModel;

public abstract class NewVersionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView skipButton;
    @NonNull
    public final LinearLayout introLayout;
    @NonNull
    public final ButtonView closeBtn;
    @NonNull
    public final LinearLayout changelogLayout;
    @NonNull
    public final ButtonView installApkButton;
    @NonNull
    public final VideoView videoView;
    /**
     * Both variables are null until assigned, so the getters can return null.
     */
    protected UsersViewModel viewModel;
    protected NewVersionFragment fragment;

    /**
     * The three ButtonView parameters and the two LinearLayout parameters can be swapped without a
     * compile error, so the subclass must pass them in exactly this order.
     */
    protected NewVersionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonView skipButton, LinearLayout introLayout, ButtonView closeBtn,
            LinearLayout changelogLayout, ButtonView installApkButton, VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipButton = skipButton;
        this.introLayout = introLayout;
        this.closeBtn = closeBtn;
        this.changelogLayout = changelogLayout;
        this.installApkButton = installApkButton;
        this.videoView = videoView;
    }

    public UsersViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable UsersViewModel viewModel);

    public NewVersionFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable NewVersionFragment fragment);
}
