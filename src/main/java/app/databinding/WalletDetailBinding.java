/*
 * Data-binding class for a row with seven mapped views: an address view, an amount text, two
 * LinearLayouts, a token image, a FrameLayout info button and a drop-down image. The public
 * constructor locates them by id into an eight-slot array, and the private one hands them to
 * WalletInfoBinding in index order, resets the root tag and invalidates everything. Setters for
 * wallet and view set dirty bits and request a rebind. executeBindings clears those bits under the
 * lock that hasPendingBindings uses.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.wallet.Wallet;

/**
 * Binds layout_external_wallet_row: the views ExternalWalletViewType fills by id.
 */
public class WalletDetailBinding extends WalletInfoBinding {
    /**
     * Indices 1 to 7 must match the casts in the private constructor. Swapping two entries hands a
     * view to the wrong superclass parameter or fails its cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address, 1);
        sViewsWithIds.put(R.id.amount, 2);
        sViewsWithIds.put(R.id.descriptionLayout, 3);
        sViewsWithIds.put(R.id.balanceLayout, 4);
        sViewsWithIds.put(R.id.tokenImage, 5);
        sViewsWithIds.put(R.id.infoBtn, 6);
        sViewsWithIds.put(R.id.dropDownBtn, 7);
    }

    public WalletDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private WalletDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs: 0x4 replaces the all-ones start value of the field
            // and any pending 0x1 or 0x2 bits.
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
        // An unknown id returns false, so the caller knows the variable was not taken.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setView(View viewValue) {
        this.view = viewValue;
        synchronized(this) {
            // After setWallet and then setView, the flags read 0x3 until executeBindings clears
            // them.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
