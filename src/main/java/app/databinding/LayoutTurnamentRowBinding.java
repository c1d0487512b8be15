/*
 * Binds a tournament row whose thirteen views, in slots 1 to 13, go to the TournamentBinding
 * parent, and tracks two variables, a Tournament and a root View. Each setter sets bit 0x1 or 0x2,
 * notifies property 3 or 4 and requests a rebind, while invalidateAll replaces the bits with 0x4.
 * executeBindings takes and clears the bits without writing either variable to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.tournament.Tournament;

/**
 * Binds layout_turnament_row; the tournament and the row view are only kept.
 */
public class LayoutTurnamentRowBinding extends TournamentBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public LayoutTurnamentRowBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: 0 is the root and 1 to 13 are the row views, passed to the parent in
        // that order. With an empty id map, every slot is filled from its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private LayoutTurnamentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange returning false
        // for every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.PrizePoolView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.syvaza.arc8.android.app.ui.view.game.UnlocksMessageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[11]).setTag(null);
        ((View) bindings[12]).setTag(null);
        ((View) bindings[13]).setTag(null);
        setRootTag(root);
        // Runs last, after setRootTag, so the first binding pass is scheduled with the full-rebind
        // bit 0x4 set.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setTournament((Tournament) variable);
        } else if (4 == variableId) {
            // setRootView is this binding's setter for variable 4. It stores into mRootView and
            // leaves the layout root given to the constructor untouched.
            setRootView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTournament(Tournament TournamentValue) {
        this.mTournament = TournamentValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setRootView(View RootViewValue) {
        this.mRootView = RootViewValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The copy and the clear happen under one lock, so a concurrent setter either lands
            // before the copy or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value does not outlast construction: Java runs this initializer after
     * super() returns, and the constructor body then calls invalidateAll, which assigns 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
