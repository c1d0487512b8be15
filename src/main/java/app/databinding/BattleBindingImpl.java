/*
 * Binds a battle model onto a fixed view tree. The constructor casts the views found by
 * ViewDataBinding.mapBindings into the superclass fields and three private fields, then marks
 * everything dirty. setBattle sets a dirty bit and requests a rebind, and the library later calls
 * executeBindings. That method walks battle to players, me, user and photo, and battle to game and
 * image, stopping at the first null, then loads the two images. mDirtyFlags is the state shared
 * between the setters and executeBindings, and every access to it holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.util.ViewBindings;

public class BattleBindingImpl extends BattleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings looks up each key as a view id and stores the matching view in the slot
        // given as the value; R.id.title lands in slot 4, which the constructor casts to TextView.
        // Slots 0 to 2 are not listed and are filled from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362228, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(2131363291, 5);
        sViewsWithIds.put(2131363779, 6);
        sViewsWithIds.put(2131363105, 7);
        sViewsWithIds.put(2131363199, 8);
        sViewsWithIds.put(2131363195, 9);
        sViewsWithIds.put(2131363251, 10);
    }

    /**
     * Bit 0x1 means the battle changed and 0x4 means everything is invalid; executeBindings tests
     * them together with mask 0x5. The -1 start value is replaced by 0x4 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;

    public BattleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, slots 0 to 10, matching the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds ));
    }
    private BattleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (ButtonView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
        );
        // Slots 0 to 2 come from tagged views rather than sViewsWithIds, and each tag is cleared
        // once the view has been cast and kept.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last so that the
        // first pass sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x4, which passes the
                // 0x5 mask in executeBindings.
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
        // Ids 3 and 4 are the only variables this layout accepts. A value of the wrong type fails
        // the cast with ClassCastException, and any other id returns false so the caller knows
        // nothing was set.
        if (3 == variableId) {
            setBattle((com.syvaza.arc8.android.app.model.battle.Battle) variable);
        }
        else if (4 == variableId) {
            setActionView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBattle(com.syvaza.arc8.android.app.model.battle.Battle Battle) {
        this.battle = Battle;
        synchronized(this) {
            // Sets bit 0x1 under the lock and notifies property 3 before scheduling a rebind.
            // Several setBattle calls made before the pass runs collapse into one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the view, with no dirty bit and no rebind, so executeBindings does not react to
     * it.
     */
    public void setActionView(android.view.View ActionView) {
        this.actionView = ActionView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits a setter adds during this pass are kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String battlePlayersMePhoto = null;
        java.lang.String gameImage = null;
        com.syvaza.arc8.android.app.model.game.Game battleGame = null;
        com.syvaza.arc8.android.app.model.battle.Battle battle = this.battle;
        com.syvaza.arc8.android.app.model.user.BattlePlayer battlePlayersMe = null;
        com.syvaza.arc8.android.app.model.user.BattlePlayers battlePlayers = null;
        com.syvaza.arc8.android.app.model.user.User battlePlayersMeUser = null;

        // Example: after setBattle the flags are 0x1, and 0x1 & 0x5 = 1, so the chain is read.
        // Right after construction they are 0x4, and 0x4 & 0x5 = 4, so it is read as well.
        if ((dirtyFlags & 0x5L) != 0) {
                if (battle != null) {
                    // read battle.players
                    battlePlayers = battle.getPlayers();
                    // read battle.game
                    battleGame = battle.getGame();
                }

                // Each getter runs only when the link before it is non-null. A battle without
                // players leaves battlePlayersMePhoto null while gameImage may still be set.
                if (battlePlayers != null) {
                    // read battle.players.me
                    battlePlayersMe = battlePlayers.getMe();
                }
                if (battleGame != null) {
                    // read battle.game.image
                    gameImage = battleGame.getImage();
                }

                if (battlePlayersMe != null) {
                    // read battle.players.me.user
                    battlePlayersMeUser = battlePlayersMe.getUser();
                }

                if (battlePlayersMeUser != null) {
                    // read battle.players.me.user.photo
                    battlePlayersMePhoto = battlePlayersMeUser.getPhoto();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both loads run on every pass that matches the mask, even with a null URL when the
            // chain broke. 12 is passed as the corner value for the game image.
            ViewBindings.loadImageWithCorners(this.mboundView1, gameImage, 12);
            ViewBindings.loadPlaceholderImage(this.mboundView2, battlePlayersMePhoto);
        }
    }
}
