/*
 * Binds a row that shows the first game of a list: its image, its name and its player count. The
 * other thirteen id-mapped views are only handed to the base class. Setting the games list raises
 * a dirty bit and requests a rebind; executeBindings then reads element 0 and pushes its three
 * values into the views. The dirty bits are shared state, read and written only under the
 * binding's own lock.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class TwoGamesWithVideoRowBindingImpl extends TwoGamesWithVideoRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Each entry maps an id to its slot in the bindings array; slots 4 to 16 come from this
        // table, and slots 0 to 3 are not in it.
        viewIds.put(R.id.modeSolo, 4);
        viewIds.put(R.id.btnSolo, 5);
        viewIds.put(R.id.soloText, 6);
        viewIds.put(R.id.soloAnim, 7);
        viewIds.put(R.id.soloAnimText, 8);
        viewIds.put(R.id.modePvp, 9);
        viewIds.put(R.id.btnPvp, 10);
        viewIds.put(R.id.pvpText, 11);
        viewIds.put(R.id.pvpAnim, 12);
        viewIds.put(R.id.pvpAnimText, 13);
        viewIds.put(R.id.name, 14);
        viewIds.put(R.id.description, 15);
        viewIds.put(R.id.overlayBottom, 16);
    }

    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.TextView playersCountView;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 4; bit 0x1 marks
     * a new games list and bit 0x4 a full invalidation.
     */
    private long dirtyFlags = -1;

    public TwoGamesWithVideoRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIds));
    }

    private TwoGamesWithVideoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
        );
        // The views that executeBindings writes have their tags cleared once they are collected.
        this.gameImage.setTag(null);
        this.gameName.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.playersCountView = (android.widget.TextView) bindings[3];
        this.playersCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies within the 0x5 mask that executeBindings tests (4 & 5 = 4), so a full
            // invalidation rebinds the game values.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 takes the games list and id 4 the overlay view; any other id leaves variableSet
        // false.
        if (3 == variableId) {
            setGames((java.util.ArrayList) variable);
        } else if (4 == variableId) {
            setOverlayView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGames(@Nullable java.util.ArrayList games) {
        this.games = games;
        synchronized (this) {
            // Bit 0x1 is also in the 0x5 mask, so a new list alone triggers the bind (1 & 5 = 1).
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of property id 3 that the value changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setOverlayView(@Nullable android.view.View overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that flags during this pass
        // starts another rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The list is read once into a local, so the whole pass works on one list even if setGames
        // runs meanwhile.
        java.util.ArrayList games = this.games;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxGamesGet0ImageString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxGamesGet0NameString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxGamesGet0SafeUnboxPlayersCount = null;
        com.syvaza.arc8.android.app.model.game.Game gamesGet0 = null;

        // the item shows the first game of the list
        if ((dirtyFlags & 0x5L) != 0) {
            // An empty list is skipped, because get(0) on an empty ArrayList throws
            // IndexOutOfBoundsException.
            if (games != null && !games.isEmpty()) {
                gamesGet0 = (com.syvaza.arc8.android.app.model.game.Game) games.get(0);
            }

            // A null or empty list or a null first element leaves all three values null, and those nulls
            // are still passed to the views below.
            if (gamesGet0 != null) {
                // read gamesGet0.playersCount
                androidxDatabindingViewDataBindingSafeUnboxGamesGet0SafeUnboxPlayersCount = gamesGet0.getPlayersCount();
                // read gamesGet0.image
                androidxDatabindingViewDataBindingSafeUnboxGamesGet0ImageString = gamesGet0.getImage();
                // read gamesGet0.name
                androidxDatabindingViewDataBindingSafeUnboxGamesGet0NameString = gamesGet0.getName();
            }
        }
        // This runs for either bit. For example, after setGames with [a, b], the image, name and
        // player count of a are shown; after setGames(null), all three views receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            app.util.ViewBindings.loadImage(this.gameImage, androidxDatabindingViewDataBindingSafeUnboxGamesGet0ImageString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, androidxDatabindingViewDataBindingSafeUnboxGamesGet0NameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playersCountView, androidxDatabindingViewDataBindingSafeUnboxGamesGet0SafeUnboxPlayersCount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the base, so there is no observed field change to
        // handle.
        return false;
    }
}
