/*
 * Binds a card that shows the first game of a list: its image with rounded corners, its name and
 * its player count. setGames (or setVariable id 3) stores the list in mItems, sets bit 0x1 and
 * requests a rebind. executeBindings then reads element 0 and pushes its three values to iconOne,
 * labelOne and playersCountText. The constructor maps fifteen views, keeps slots 0 and 3 itself
 * and hands the rest to ListBinding. setHeader stores its view without marking anything dirty, so
 * it never triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.game.Game;

import java.util.ArrayList;

import app.util.ViewBindings;

public class GameCardBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven ids fill slots 4 to 14; slots 0 to 3 are not in this table.
        sViewsWithIds.put(R.id.leagueLdr, 4);
        sViewsWithIds.put(R.id.goldLdr1, 5);
        sViewsWithIds.put(R.id.gold_pro_ldr_1_frame, 6);
        sViewsWithIds.put(R.id.premiumImage1, 7);
        sViewsWithIds.put(R.id.goldLdr, 8);
        sViewsWithIds.put(R.id.gold_ldr_2, 9);
        sViewsWithIds.put(R.id.goldLdr2, 10);
        sViewsWithIds.put(R.id.gold_pro_ldr_2_frame, 11);
        sViewsWithIds.put(R.id.rewardTitle, 12);
        sViewsWithIds.put(R.id.premiumImage, 13);
        sViewsWithIds.put(R.id.infoLabel, 14);
    }
    private final LinearLayout gameRoot;
    private final TextView playersCountText;

    public GameCardBinding(DataBindingComponent bindingComponent, View root) {
        // 15 covers slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            );
        this.iconOne.setTag(null);
        this.labelOne.setTag(null);
        this.gameRoot = (LinearLayout) bindings[0];
        this.gameRoot.setTag(null);
        this.playersCountText = (TextView) bindings[3];
        this.playersCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The raw ArrayList accepts any elements, but executeBindings casts element 0 to Game, so a
     * list starting with anything else throws ClassCastException there. A null list is allowed and
     * leads to null values being bound.
     */
    public void setGames(ArrayList Games) {
        this.mItems = Games;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList games = null;
        String gamesGameName = null;
        String playersString = null;
        String gamesGameImage = null;
        Game games1 = null;

        games = mItems;

        // 0x5 covers both the games bit (0x1) and the invalidateAll bit (0x4): after setGames
        // alone, 0x1 & 0x5 is 1, so this runs. With a null or empty list games1 stays null, so the
        // image, name and player count are all passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            // only the first game of the list is shown
            if (games != null && !games.isEmpty()) {
                // get(0) is read only when the list holds at least one item, because get(0) on an
                // empty list throws IndexOutOfBoundsException.
                games1 = (Game) games.get(0);
            }
            if (games1 != null) {
                playersString = games1.getPlayersCount();
                gamesGameImage = games1.getImage();
                gamesGameName = games1.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.loadImageWithCorners(this.iconOne, gamesGameImage, 30);
            TextViewBindingAdapter.setText(this.labelOne, gamesGameName);
            TextViewBindingAdapter.setText(this.playersCountText, playersString);
        }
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
    public void invalidateAll() {
        // The 0x4 it sets satisfies the 0x5 test, so the next pass binds all three views even if
        // setGames was never called.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setGames((ArrayList) variable);
        }
        else if (4 == variableId) {
            setHeader((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Stores into the inherited mHeader only, with no dirty bit and no rebind request.
     */
    public void setHeader(View Header) {
        this.mHeader = Header;
    }
}
