/*
 * Abstract base binding for a game row that stores the root and footer layouts, a cover image, a
 * title and a video PlayerView handed in by a subclass. The row also carries protected cardView
 * and game variables that have no accessors in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class GameWithVideoRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final PlayerView videoPlayer;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Neither variable is assigned in this class, so both stay null until a subclass sets them.
     */
    protected View cardView;
    protected Game game;

    /**
     * rootLayout and footerLayout are both LinearLayouts, so their order must match the caller's.
     */
    protected GameWithVideoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, ImageView coverImage, TextView titleText,
            PlayerView videoPlayer, LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.videoPlayer = videoPlayer;
        this.footerLayout = footerLayout;
    }

}
