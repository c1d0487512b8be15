/*
 * Abstract base for the game detail binding: it holds fourteen of the screen's views in public
 * final fields, and the fragment and view model in protected fields. A subclass finds the views
 * and passes them to the constructor in parameter order. The getters read the two variables back,
 * while the abstract setters leave it to the subclass how storing them marks the binding for a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.GameDetailFragment;

import app.viewmodel.GameDetailViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Base of the game detail screen (fragment_game_detail): the header with the game's image, video,
 * name and player count, the play and tutorial buttons, the scrolling list with its refresh layout,
 * and the top blur, plus the fragment and the game detail view model.
 */
public abstract class GameDetailBinding extends ViewDataBinding {

    public final BlurView blurViewTop;

    public final ImageView gameImage;

    public final LinearLayout gameInfoLayout;

    public final TextView gameName;

    public final FrameLayout headerLayout;

    public final View headerSpace;

    public final ImageView playImage;

    public final TextView playersCount;

    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final FrameLayout tutorialLayout;

    public final FrameLayout videoLayout;

    public final VideoView videoView;

    /**
     * Null until the subclass's setFragment stores one.
     */
    protected GameDetailFragment fragment;

    /**
     * Null until the subclass's setViewModel stores one.
     */
    protected GameDetailViewModel viewModel;

    /**
     * Each view is assigned to the field of the same name. Arguments of the same type (three
     * FrameLayouts, two ImageViews, two TextViews) are told apart only by position, so swapping
     * two of them in a subclass still compiles but wires the wrong view.
     */
    protected GameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurViewTop,
            ImageView gameImage,
            LinearLayout gameInfoLayout,
            TextView gameName,
            FrameLayout headerLayout,
            View headerSpace,
            ImageView playImage,
            TextView playersCount,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            SwipeRefreshLayout swipeRefreshLayout,
            FrameLayout tutorialLayout,
            FrameLayout videoLayout,
            VideoView videoView) {
        // The local field count goes to the parent unchanged, where it sets how many observable
        // fields the binding can track.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurViewTop = blurViewTop;
        this.gameImage = gameImage;
        this.gameInfoLayout = gameInfoLayout;
        this.gameName = gameName;
        this.headerLayout = headerLayout;
        this.headerSpace = headerSpace;
        this.playImage = playImage;
        this.playersCount = playersCount;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tutorialLayout = tutorialLayout;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    public GameDetailFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(GameDetailFragment fragment);

    public GameDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(GameDetailViewModel viewModel);
}
