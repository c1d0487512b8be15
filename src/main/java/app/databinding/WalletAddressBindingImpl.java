/*
 * Data-binding class for a row whose mapped views are a WalletAddressView and a BigInfoButtonView.
 * The public constructor finds the views by id through sViewsWithIds, and the private one passes
 * them to the superclass, resets the root tag and marks everything dirty. setWallet, setView and
 * setVariable store a value, set a dirty bit and request a rebind. executeBindings takes and
 * clears those bits under the same lock that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.wallet.Wallet;

/**
 * Binds layout_blockchain_transactions_row: the address view and explorer button
 * BlockchainTransactionsViewType fills by id.
 */
public class WalletAddressBindingImpl extends WalletAddressBinding {
    /**
     * Maps each view id to its slot in the bindings array: address goes to index 1 and
     * showBscScanBtn to index 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address, 1);
        sViewsWithIds.put(R.id.showBscScanBtn, 2);
    }

    public WalletAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WalletAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView) bindings[2]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR: 0x4 replaces the all-ones start value and any
            // pending 0x1 or 0x2 bits the setters left.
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
        // Ids 3 and 4 match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setWallet((Wallet) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setWallet(Wallet walletValue) {
        this.wallet = walletValue;
        synchronized(this) {
            // Bits accumulate, so setting wallet and then view before a rebind leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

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
        synchronized(this) {
            // Reading and zeroing under one lock makes hasPendingBindings report false until the
            // next setter or invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
