/*
 * Binds a wallet details layout of address, button, image and container views to a wallet and a
 * target view. The constructor maps ten ids into an eleven-slot array and passes the ten child
 * views to the superclass in that class's own order. It keeps the root FrameLayout and marks the
 * binding dirty. setWallet and setTargetView store references only, and executeBindings clears the
 * flags without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WalletDetailsBinding extends WalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Each id's value is its slot in the bindings array. Slot 0 is reserved for the root, so
        // these run from 1 to 10.
        sViewIds.put(2131361908, 1);
        sViewIds.put(2131362038, 2);
        sViewIds.put(2131363775, 3);
        sViewIds.put(2131361964, 4);
        sViewIds.put(2131362369, 5);
        sViewIds.put(2131363368, 6);
        sViewIds.put(2131362122, 7);
        sViewIds.put(2131363518, 8);
        sViewIds.put(2131362306, 9);
        sViewIds.put(2131362690, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public WalletDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewIds));
    }
    private WalletDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 1, 4, 2, 7, 9, 5, 10, 6, 8, 3. Slots 7
        // and 6 must both be ButtonViews and slot 1 a WalletAddressView, or the cast throws.
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for id 4 or 3 and false for anything else. The value is cast before it is
        // stored, so null is accepted but a wrong type is not.
        if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else if (3 == variableId) {
            setWallet((com.syvaza.arc8.android.app.model.wallet.Wallet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTargetView(@Nullable android.view.View TargetView) {
        this.actionView = TargetView;
    }
    public void setWallet(@Nullable com.syvaza.arc8.android.app.model.wallet.Wallet Wallet) {
        // Only the reference is kept; no dirty bit is set and no rebind is requested.
        this.wallet = Wallet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
