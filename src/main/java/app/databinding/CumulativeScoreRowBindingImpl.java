/*
 * Binds a game's name and image into a score row. Construction maps four views, keeps the root
 * LinearLayout as container plus a private image view and text view, and marks the binding dirty.
 * setGame sets bit 0x1 and requests a rebind. executeBindings reads the name and image from the
 * game and pushes them into the two views whenever bit 0x1 or the invalidate bit 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class CumulativeScoreRowBindingImpl extends CumulativeScoreRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is found by id. Slots 0 to 2 come from tagged views, and slot 0 is the root
        // that is passed on as container.
        sViewsWithIds.put(2131362262, 3);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public CumulativeScoreRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds ));
    }
    private CumulativeScoreRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
        );
        // container is bindings[0], the root itself, so its tag is cleared along with those of the
        // two private views.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setGame((com.syvaza.arc8.android.app.model.game.Game) variable);
        }
        else if (4 == variableId) {
            setActionView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * notifyPropertyChanged(3) uses the same id that setVariable maps to setGame.
     */
    public void setGame(com.syvaza.arc8.android.app.model.game.Game Game) {
        this.game = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the view without a dirty bit or a rebind, so only a new game triggers a pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameName = null;
        java.lang.String gameImage = null;
        com.syvaza.arc8.android.app.model.game.Game game = this.game;

        // Example: setGame(g) on a clean binding leaves 0x1, and 0x1 & 0x5 = 1, so the name and
        // image are read. With a null game both stay null and are still applied below.
        if ((dirtyFlags & 0x5L) != 0) {
                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                    // read game.image
                    gameImage = game.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image is loaded with corner value 24, and the name reaches the text view through
            // the stock TextViewBindingAdapter.
            ViewBindings.loadImageWithCorners(this.mboundView1, gameImage, 24);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, gameName);
        }
    }
}
