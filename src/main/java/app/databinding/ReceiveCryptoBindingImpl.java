/*
 * Concrete binding for the receive-crypto layout. The public constructor calls mapBindings with
 * ten slots: slot 0 is the root LinearLayout and slots 1 to 9 are the named views. The private
 * constructor casts those slots into the base class's fields. setVariable routes two ids to
 * setCryptoModel and setFragment, which store the values only. executeBindings writes no view and
 * just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ReceiveCryptoFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.ReceiveCryptoViewModel;

public class ReceiveCryptoBindingImpl extends ReceiveCryptoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // mapBindings matches each key against the inflated views. Its value, 1 through 9 here, is
        // the slot in the result array that the private constructor reads.
        sparseIntArray.put(2131363331, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362690, 3);
        sViewsWithIds.put(2131362657, 4);
        sViewsWithIds.put(2131363351, 5);
        sViewsWithIds.put(2131362241, 6);
        sViewsWithIds.put(2131363903, 7);
        sViewsWithIds.put(2131363441, 8);
        sViewsWithIds.put(2131362240, 9);
    }

    public ReceiveCryptoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 10 is the array size: one root slot plus the nine keyed slots.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the dirty value used here. hasPendingBindings stays true from construction
            // until executeBindings resets the flags to 0.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Id 6 goes to setCryptoModel and id 2 to setFragment, and any other id returns false.
        // Casting a non-null value of another class throws ClassCastException.
        if (6 == i) {
            setCryptoModel((ReceiveCryptoViewModel) obj);
        } else if (2 != i) {
            return false;
        } else {
            setFragment((ReceiveCryptoFragment) obj);
        }
        return true;
    }

    private ReceiveCryptoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order differs from field order. Slot 2 is contentLayout, 9 copyAddressBtn, 6 howToGetGBotRow,
        // 4 infoBtn, 3 copyLayout, 1 progress, 5 qrCodeImage, 8 copyButton and 7 addressText.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[2], (ButtonView) objArr[9], (LinearLayout) objArr[6], (BigInfoButtonView) objArr[4], (LinearLayout) objArr[3], (LoadingView) objArr[1], (ImageView) objArr[5], (ButtonView) objArr[8], (TextView) objArr[7]);
        // -1 sets every bit. invalidateAll at the end of this constructor overwrites it with 4 and
        // requests a rebind.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root LinearLayout's tag, and setRootTag then ties this binding to the root
        // view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.databinding.ReceiveCryptoBinding
    public void setFragment(@Nullable ReceiveCryptoFragment receiveCryptoFragment) {
        this.mFragment = receiveCryptoFragment;
    }

    @Override // app.databinding.ReceiveCryptoBinding
    public void setCryptoModel(@Nullable ReceiveCryptoViewModel receiveCryptoViewModel) {
        this.mCryptoModel = receiveCryptoViewModel;
    }
}
