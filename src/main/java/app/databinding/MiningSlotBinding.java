/*
 * Binds the mining slot layout by finding twenty child views by id through mapBindings, among them
 * buttons, a timer and a currency view. It passes them, along with the root FrameLayout, to
 * MiningSlotBindingBase. Unlike the other bindings alongside it, this class keeps the root in the
 * base class, not in a local field. setVariable accepts a MiningSlot (id 3) and a target view (id
 * 4) and stores both without marking anything dirty. executeBindings only resets mDirtyFlags, so
 * slot data is not pushed to the views by this class.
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

import com.syvaza.arc8.android.app.model.mining.MiningSlot;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyWithTickerView;
import com.syvaza.arc8.android.app.ui.view.common.TimerView;

public class MiningSlotBinding extends MiningSlotBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Entries cover slots 1 to 20. Slot 0, the root, is resolved by mapBindings and reaches
        // the base as the FrameLayout in the thirteenth argument.
        sViewsWithIds.put(2131363158, 1);
        sViewsWithIds.put(2131363858, 2);
        sViewsWithIds.put(2131362778, 3);
        sViewsWithIds.put(2131363641, 4);
        sViewsWithIds.put(2131363642, 5);
        sViewsWithIds.put(2131362275, 6);
        sViewsWithIds.put(2131363756, 7);
        sViewsWithIds.put(2131362113, 8);
        sViewsWithIds.put(2131363031, 9);
        sViewsWithIds.put(2131363029, 10);
        sViewsWithIds.put(2131362994, 11);
        sViewsWithIds.put(2131363668, 12);
        sViewsWithIds.put(2131362992, 13);
        sViewsWithIds.put(2131361894, 14);
        sViewsWithIds.put(2131363801, 15);
        sViewsWithIds.put(2131363003, 16);
        sViewsWithIds.put(2131361896, 17);
        sViewsWithIds.put(2131363672, 18);
        sViewsWithIds.put(2131363673, 19);
        sViewsWithIds.put(2131362996, 20);
    }

    public MiningSlotBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: slot 0 for the root and slots 1 to 20 from the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private MiningSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slots are visited out of sequence
        // (14, 17, 8, …). Moving or retyping one breaks its match with the base field it fills.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (ButtonView) bindings[8]
            , (CurrencyWithTickerView) bindings[6]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[13]
            , (TextView) bindings[11]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[10]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ButtonView) bindings[12]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[19]
            , (TimerView) bindings[7]
            , (TextView) bindings[15]
            , (FrameLayout) bindings[2]
            );
        // the root frame is held by the base binding
        this.miningSlotFrame.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x4, so hasPendingBindings reports true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    /**
     * A rebind only zeroes the flags. No expression here reads mMiningSlot.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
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
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 3 must carry a MiningSlot and id 4 a View, or the cast throws. Any other id is refused
     * with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setMiningSlot((MiningSlot) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the slot in mMiningSlot with no dirty bit and no rebind, so setting it does not
     * refresh any view.
     */
    public void setMiningSlot(MiningSlot MiningSlot) {
        this.mMiningSlot = MiningSlot;
    }
    public void setTargetView(android.view.View TargetView) {
        this.mTargetView = TargetView;
    }

    /**
     * No observed fields exist, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
