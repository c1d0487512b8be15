/*
 * Binds a Game's image into a FrameLayout row that also holds a ButtonView found by id. setGame
 * stores the game, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the monitor and, when bit 0x1 or the full-rebind bit 0x4 is set, loads the game's image
 * into imageView. setActionView only stores a view in mView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.util.ViewBindings;

public class TutorialRowBindingImpl extends TutorialRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button is found by id, in slot 2; the image in slot 1 is reached by its binding
        // tag.
        sViewsWithIds.put(2131363837, 2);
    }
    private final FrameLayout rootLayout;

    public TutorialRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the ImageView and slot 2 to the ButtonView, in the order the base
        // constructor expects.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ButtonView) bindings[2]
            );
        // Clears the tag used to find the image during mapping; the button found by id keeps its
        // own.
        this.imageView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the mask 0x5, so the image is loaded even when no game has been set.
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
        // Id 3 routes to setGame and id 4 to setActionView; any other id returns false. A
        // wrong-typed value throws ClassCastException.
        if (3 == variableId) {
            setGame((Game) variable);
        }
        else if (4 == variableId) {
            setActionView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setGame(Game game) {
        this.mGame = game;
        synchronized(this) {
            // ORed in, so a pending full rebind (0x4) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActionView(View actionView) {
        // Stores the view only; no dirty bit is set and nothing is rebound.
        this.mView = actionView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setGame during this pass sets 0x1 again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        String gameImage = null;
        Game game = mGame;

        // 0x5: the game changed or a full rebind was requested
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null game, gameImage stays null and null is passed to the image loader.
                if (game != null) {
                    // read game.image
                    gameImage = game.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setGame the flags are 0x1, and 0x1 & 0x5 = 0x1, so the image loads;
            // 32 is passed as the last argument, where the game item passes 12.
            ViewBindings.loadImageWithCorners(this.imageView, gameImage, 32);
        }
    }
    // all bits set until the first binding pass; 0x4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
