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

/**
 * Base binding for the season progress screen. It holds nine views plus view model and fragment
 * variables.
 */
public abstract class SeasonProgressBinding extends ViewDataBinding {

    public final LinearLayout root;

    public final ButtonView button;

    public final FrameLayout container;

    public final LoadingView loading;

    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    public final androidx.recyclerview.widget.RecyclerView list;

    public final SeasonProgressView seasonProgress;

    protected SeasonViewModel mViewModel;

    protected SeasonProgressFragment mFragment;

    /**
     * Views must be passed in this parameter order: root, button, container, loading, title, icon,
     * subtitle, list, progress. Several share a type, so a swap compiles silently.
     */
    protected SeasonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, ButtonView button, FrameLayout container, LoadingView loading, TextView title, ImageView icon, TextView subtitle, androidx.recyclerview.widget.RecyclerView list, SeasonProgressView seasonProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.button = button;
        this.container = container;
        this.loading = loading;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.list = list;
        this.seasonProgress = seasonProgress;
    }

    public abstract void setViewModel(SeasonViewModel ViewModel);

    public abstract void setFragment(com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment Fragment);

}
