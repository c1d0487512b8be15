/*
 * Declares the fifteen views of a row with solo and pvp mode panels, two video players and name
 * texts. It also holds two inputs, a raw ArrayList of games and an overlay View, which subclasses
 * set through the abstract setters. The subclass constructor passes in the views found in the
 * layout, and the protected constructor assigns them in argument order after forwarding the
 * component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

/**
 * Base of the row with two games and their videos (layout_two_games_with_video_row): the first
 * game's image and name, the solo and pvp mode panels, plus the game list and overlay view the row
 * type binds.
 */
public abstract class TwoGamesWithVideoRowBinding extends ViewDataBinding {

    public final LinearLayout modeSolo;

    public final LinearLayout modePvp;

    public final ImageView gameImage;

    public final ImageView pvpAnim;

    public final TextView gameName;

    /**
     * PlayerView comes from ExoPlayer's UI module, so this class needs that library to load.
     */
    public final PlayerView btnSolo;

    public final PlayerView btnPvp;

    public final FrameLayout soloText;

    public final FrameLayout pvpText;

    public final LinearLayout soloAnimText;

    public final LinearLayout description;

    public final FrameLayout soloAnim;

    public final FrameLayout pvpAnimText;

    public final TextView name;

    public final TextView overlayBottom;

    /**
     * A raw ArrayList, so element types are not checked when the list is set; any cast happens
     * where a subclass reads it.
     */
    protected ArrayList games;

    protected View overlayView;

    /**
     * Views are assigned by position; neighbours of the same type, such as the LinearLayouts or
     * the PlayerViews, can be swapped without the type checker noticing, and the wrong view is
     * then bound.
     */
    protected TwoGamesWithVideoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout modeSolo,
            LinearLayout modePvp,
            ImageView gameImage,
            ImageView pvpAnim,
            TextView gameName,
            PlayerView btnSolo,
            PlayerView btnPvp,
            FrameLayout soloText,
            FrameLayout pvpText,
            LinearLayout soloAnimText,
            LinearLayout description,
            FrameLayout soloAnim,
            FrameLayout pvpAnimText,
            TextView name,
            TextView overlayBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeSolo = modeSolo;
        this.modePvp = modePvp;
        this.gameImage = gameImage;
        this.pvpAnim = pvpAnim;
        this.gameName = gameName;
        this.btnSolo = btnSolo;
        this.btnPvp = btnPvp;
        this.soloText = soloText;
        this.pvpText = pvpText;
        this.soloAnimText = soloAnimText;
        this.description = description;
        this.soloAnim = soloAnim;
        this.pvpAnimText = pvpAnimText;
        this.name = name;
        this.overlayBottom = overlayBottom;
    }

    /**
     * Left to the row type; this class only declares the field the setter writes.
     */
    public abstract void setGames(ArrayList games);

    public abstract void setOverlayView(View overlayView);
}
