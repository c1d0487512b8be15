package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;

/**
 * Base binding for a game item: a title and a container. game and actionView are set only by
 * subclasses.
 */
public abstract class CumulativeScoreRowBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LinearLayout container;

    protected Game game;

    protected View actionView;

    protected CumulativeScoreRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

}
