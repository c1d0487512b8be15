/*
 * Binds the internal wallet send screen. Twenty-six view ids map to slots 1 to 26, and mapBindings
 * fills a twenty-seven slot array with the root FrameLayout at slot 0. The constructor hands the
 * slots to the superclass views in its parameter order. setVariable routes a
 * SendFromInternalWalletFragment or WalletTransferViewModel to setters that only store them.
 * executeBindings evaluates nothing; it clears the dirty flags and writes no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SendFromInternalWalletBindingImpl extends SendFromInternalWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a distinct slot from 1 to 26; a new view needs the next free slot and a
        // matching rise in the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362690, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131361964, 3);
        sViewsWithIds.put(2131362153, 4);
        sViewsWithIds.put(2131363780, 5);
        sViewsWithIds.put(2131362370, 6);
        sViewsWithIds.put(2131362835, 7);
        sViewsWithIds.put(2131362014, 8);
        sViewsWithIds.put(2131362013, 9);
        sViewsWithIds.put(2131362494, 10);
        sViewsWithIds.put(2131362493, 11);
        sViewsWithIds.put(2131361911, 12);
        sViewsWithIds.put(2131362283, 13);
        sViewsWithIds.put(2131363729, 14);
        sViewsWithIds.put(2131362386, 15);
        sViewsWithIds.put(2131363450, 16);
        sViewsWithIds.put(2131363516, 17);
        sViewsWithIds.put(2131362664, 18);
        sViewsWithIds.put(2131363764, 19);
        sViewsWithIds.put(2131361912, 20);
        sViewsWithIds.put(2131362369, 21);
        sViewsWithIds.put(2131361910, 22);
        sViewsWithIds.put(2131361909, 23);
        sViewsWithIds.put(2131362415, 24);
        sViewsWithIds.put(2131362232, 25);
        sViewsWithIds.put(2131362768, 26);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SendFromInternalWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus the twenty-six mapped slots; a slot index at or above it would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SendFromInternalWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass parameter order, so indices jump: the first two arguments are
        // slots 23 and 22, and the root at slot 0 is kept here as mboundView0 instead of being
        // passed up.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[12]
            , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[25]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.syvaza.arc8.android.app.ui.view.EnterNumbersView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.LoadingScreenView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag runs.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is set; it overwrites the all-ones field initializer with
        // 0x4 and requests the first rebind.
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
                // True from construction until the first executeBindings, since invalidateAll left
                // 0x4 and only executeBindings zeroes the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 must hold a SendFromInternalWalletFragment and id 6 a WalletTransferViewModel, or
        // the cast throws ClassCastException; null passes either cast, and other ids return false.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.SendFromInternalWalletFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((app.viewmodel.WalletTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.SendFromInternalWalletFragment Fragment) {
        // Stores only; no dirty bit is set, so assigning a new fragment or view model schedules no
        // rebind.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.WalletTransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the superclass, no observed field exists, so no change
        // can mark the binding dirty.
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
