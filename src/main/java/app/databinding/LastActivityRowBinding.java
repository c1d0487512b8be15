package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.android.remote.websocket.ws.model.WsActivity;
import com.syvaza.arc8.android.app.ui.view.RewardView;

/**
 * Base of the last-activity row. It exposes the frame, icon, reward view and label, and keeps the
 * WsActivity and anchor variables for subclasses to set.
 */
public abstract class LastActivityRowBinding extends ViewDataBinding {

    public final FrameLayout frame;
    public final ImageView icon;
    public final RewardView reward;
    public final TextView label;
    protected WsActivity activity;
    protected View anchor;

    protected LastActivityRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame, ImageView icon, RewardView reward, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.icon = icon;
        this.reward = reward;
        this.label = label;
    }
}
