/*
 * Binds a live activity to a row that shows the player's photo, nickname and game name.
 * setActivity stores the activity, sets bit 1 and requests a rebind. executeBindings then follows
 * activity, live activity, game and user, treating any missing link as null, and writes all three
 * values in one step. The id-mapped frame, reward view and text get no values here. The anchor
 * passed to setAnchorView is stored without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.android.remote.websocket.ws.model.LiveActivity;
import com.syvaza.android.remote.websocket.ws.model.WsActivity;
import com.syvaza.android.remote.websocket.ws.model.WsGame;
import com.syvaza.android.remote.websocket.ws.model.WsUser;
import com.syvaza.arc8.android.app.ui.view.RewardView;
import app.util.ViewBindings;

public class LastActivityRowBindingImpl extends LastActivityRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final TextView nicknameView;
    private final TextView gameNameView;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The ids fill slots 4 to 6. Slots 0 to 3 are the root frame, the icon, the nickname and
        // the game name, which are found through their tags.
        viewsWithIds.put(2131361892, 4);
        viewsWithIds.put(2131363751, 5);
        viewsWithIds.put(2131362268, 6);
    }

    public LastActivityRowBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private LastActivityRowBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The base constructor takes slots 4, 1, 6 and 5 in that order. Slots 0, 2 and 3 are kept
        // in this class's own fields.
        super(bindingComponent, root, 0, (FrameLayout)array[4], (ImageView)array[1], (RewardView)array[6], (TextView)array[5]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.rootFrame = (FrameLayout)array[0];
        this.rootFrame.setTag(null);
        this.nicknameView = (TextView)array[2];
        this.nicknameView.setTag(null);
        this.gameNameView = (TextView)array[3];
        this.gameNameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setActivity(final WsActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 1 records the new activity; executeBindings matches it through mask 5.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String photoUrl = null;
        final WsActivity activity = this.activity;
        String nickname;
        String name;
        // Mask 5 selects bit 1 (a new activity) and bit 4 (a full invalidation). Example: if the
        // live activity has a game but no user, name comes from the game while photoUrl and
        // nickname stay null.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            LiveActivity liveActivity;
            if (activity != null) {
                liveActivity = activity.getLiveActivity();
            }
            else {
                liveActivity = null;
            }
            WsGame wsGame;
            WsUser wsUser;
            if (liveActivity != null) {
                wsGame = liveActivity.getGame();
                wsUser = liveActivity.getUser();
            }
            else {
                wsUser = null;
                wsGame = null;
            }
            if (wsGame != null) {
                name = wsGame.getName();
            }
            else {
                name = null;
            }
            // photoUrl is already null from its declaration, so only nickname needs a null in the
            // branch below.
            if (wsUser != null) {
                photoUrl = wsUser.getPhotoUrl();
                nickname = wsUser.getNickname();
            }
            else {
                nickname = null;
            }
        }
        else {
            nickname = null;
            name = null;
        }
        // This uses the same mask as above, so the values computed there are the ones written.
        // With flags 0 nothing is touched, even though nickname and name were set to null.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // All three views are rewritten together on every pass. A null photo URL is still
            // passed to loadPlaceholderImage.
            ViewBindings.loadPlaceholderImage(this.icon, photoUrl);
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            TextViewBindingAdapter.setText(this.gameNameView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the next executeBindings rewrite all three views. If no activity was
            // ever set, each of them gets null.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        if (3 == variableId) {
            this.setActivity((WsActivity)variable);
        }
        else if (4 == variableId) {
            // The anchor is stored without a dirty bit, so setting it does not cause a rebind.
            this.setAnchorView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public void setAnchorView(final View view) {
        this.anchor = view;
    }
}
