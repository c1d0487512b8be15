/*
 * Holds the views of the wallet dropdown row: a LinearLayout container, an ImageView, a TextView
 * and a WalletAddressView, the last three found by id. It accepts a wallet and an anchor view as
 * variables. Both setters only store their values, and executeBindings only clears the dirty
 * flags, so no value is written to the views by this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Wallet;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

public class DropdownWalletBindingImpl extends DropdownWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to its index in the bindings array. Index 0 is the root container,
        // which is found by its tag.
        sViewsWithIds.put(2131362664, 1);
        sViewsWithIds.put(2131363764, 2);
        sViewsWithIds.put(2131361912, 3);
    }

    private DropdownWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are passed in the order the base constructor declares its views, not in index
        // order: slot 3 comes first and slot 0 third.
        super(bindingComponent, root, 0
                , (WalletAddressView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public DropdownWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root container plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Only stores the wallet. No dirty bit is set and no rebind is requested.
     */
    public void setWallet(@Nullable Wallet wallet) {
        this.mWallet = wallet;

    }

    public void setAnchor(@Nullable android.view.View anchor) {
        this.mAnchor = anchor;
    }

    @Override
    public void invalidateAll() {
        // Bit 4 marks a full invalidation. hasPendingBindings then reports true until
        // executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 goes to setWallet and id 4 to setAnchor. Any other id returns false, and a value of
        // the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setWallet((Wallet) variable);
            variableSet = true;
        }
        else if (4 == variableId) {
            setAnchor((android.view.View) variable);
            variableSet = true;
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
