/*
 * Binds a game to a row layout holding a title, a player count, a video player view, an image and
 * a container. The constructor looks up all six views once and marks every binding dirty. setGame
 * stores the game, sets a dirty bit and asks for a rebind. executeBindings later reads and clears
 * the bits, then writes the game's name and player count into the two text views. The dirty flags
 * are read and written only under this object's lock, so setters and the binding pass can run on
 * different threads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;

public class GameWithVideoRowBindingImpl extends GameWithVideoRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps listed view ids to slots 3, 4 and 5 of the bindings array; slots 0 to 2 are not in
        // this table and are the three views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362599, 3);
        sViewsWithIds.put(2131362591, 4);
        sViewsWithIds.put(2131363269, 5);
    }
    // views
    private final android.widget.TextView playersCountView;
    // variables
    private long mDirtyFlags = -1L;

    public GameWithVideoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 6 is the array size, so it must be one more than the highest slot used (5).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GameWithVideoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the tags on slots 0 to 2 removes the markers used to find these views, so the
        // views' tags are free for other use.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.playersCountView = (android.widget.TextView) bindings[2];
        this.playersCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full bind: executeBindings tests the mask 0x5, and 0x4 & 0x5 = 0x4,
                // which is nonzero, so both text views get set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 3 and 4 are accepted; any other id returns false, so the caller can tell that
        // this layout has no such variable.
        if (3 == variableId) {
            setGame((com.syvaza.arc8.android.app.model.game.Game) variable);
        }
        else if (4 == variableId) {
            setItemView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGame(Game Game) {
        this.game = Game;
        synchronized(this) {
            // Bit 0x1 marks the game as changed; 0x1 & 0x5 = 0x1, so the next pass rewrites both
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setItemView(View ItemView) {
        // Sets no dirty bit and requests no rebind, so a new item view alone never starts a
        // binding pass.
        this.cardView = ItemView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameName = null;
        String gamePlayersCount = null;
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null game both strings stay null, and the two text views receive null
                // text.
                if (game != null) {
                    gameName = game.getName();
                    gamePlayersCount = game.getPlayersCount();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playersCountView, gamePlayersCount);
        }
    }
}
