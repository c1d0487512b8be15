/*
 * Maps four child views, found by id, into slots 1 to 4 and hands them to the superclass. Changes
 * to the token and view variables are tracked as bits in mDirtyFlags. Setters OR in their bit and
 * request a rebind, invalidateAll replaces the flags with 0x4, and executeBindings copies and
 * clears them under the lock. No view is written from either variable, so a pass only ends the
 * pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.currency.VirtualToken;

/**
 * Binds layout_piggy_bank_reward_row: the views PiggyBankRewardViewType shows by reward kind,
 * found by their ids.
 */
public class PiggyBankItemBindingImpl extends PiggyBankItemBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiplierTextView, 1);
        sViewsWithIds.put(R.id.multiplierView, 2);
        sViewsWithIds.put(R.id.piggyBankView, 3);
        sViewsWithIds.put(R.id.rewardBox, 4);
    }

    public PiggyBankItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are the root at 0 plus the four ids above, so the array must stay longer than
        // the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PiggyBankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.PiggyBankItemView) bindings[3]
            , (android.widget.ImageView) bindings[4]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException. Any other id returns false and
        // stores nothing.
        if (3 == variableId) {
            setToken((VirtualToken) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The token is stored before bit 0x1 is set, so the pass scheduled by requestRebind reads the
     * new token.
     */
    public void setToken(VirtualToken tokenValue) {
        this.token = tokenValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Follows the same order as setToken, but with bit 0x2 and property id 4.
     */
    public void setView(View viewValue) {
        this.view = viewValue;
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
        // A setter that runs during this pass sets a fresh bit and requests its own pass, so its
        // change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * With every bit set, hasPendingBindings is true from the start. The constructor's
     * invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
