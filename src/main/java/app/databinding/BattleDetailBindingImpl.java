/*
 * Wires the battle detail layout into its binding: a static table maps thirteen view ids to slots,
 * mapBindings fills a fourteen-slot array from the root, and the private constructor casts slots 1
 * to 13 into the parent's view fields. Each setter stores its value, raises its dirty bit and
 * requests a rebind. executeBindings copies and clears the bits under the lock, so a bit set after
 * the copy waits for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.battle.Battle;
import com.syvaza.arc8.android.app.ui.view.BattleResultHeaderView;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.BattleDetailViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binds battle_detail. The layout declares no expressions, so executeBindings only clears the dirty
 * flags.
 */
public class BattleDetailBindingImpl extends BattleDetailBinding {
    /**
     * Slot 0 is left out of the table because mapBindings places the root there. Each value must
     * stay below the count of 14 given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.battleCard, 2);
        sViewsWithIds.put(R.id.blurViewTop, 3);
        sViewsWithIds.put(R.id.createdTime, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.gameImage, 6);
        sViewsWithIds.put(R.id.gameName, 7);
        sViewsWithIds.put(R.id.loading, 8);
        sViewsWithIds.put(R.id.opponentScore, 9);
        sViewsWithIds.put(R.id.playTheMatchBtn, 10);
        sViewsWithIds.put(R.id.readMoreBtn, 11);
        sViewsWithIds.put(R.id.reportBtn, 12);
        sViewsWithIds.put(R.id.waitingBanner, 13);
    }

    public BattleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private BattleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (BattleResultHeaderView) bindings[2]
            , (BlurView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (LoadingView) bindings[8]
            , (TextView) bindings[9]
            , (ButtonView) bindings[10]
            , (TextView) bindings[11]
            , (ButtonView) bindings[12]
            , (LinearLayout) bindings[13]);
        // The layout tag has done its work: clear it, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any pending 0x1 or 0x2 is replaced by 0x4, which
            // still keeps hasPendingBindings true until the next pass.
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
        // Only ids 3 and 5 are taken, and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (3 == variableId) {
            setBattle((Battle) variable);
        } else if (5 == variableId) {
            setViewModel((BattleDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBattle(Battle battle) {
        this.battle = battle;
        synchronized(this) {
            // Example: after the constructor's invalidateAll the flags are 0x4. Setting the battle
            // makes them 0x5, and the next executeBindings copies 0x5 and leaves 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BattleDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at the start, so hasPendingBindings is true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
