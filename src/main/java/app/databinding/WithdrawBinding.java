/*
 * Holds the views of a withdrawal screen inside a root frame. These include text views, an edit
 * text and its layout, a number entry view, buttons, icons, a scroll view and a loading screen.
 * The constructor finds all 28 views once, gives 27 of them to the superclass and keeps the root.
 * setVariable routes id 2 to the fragment and id 6 to the view model, and both setters only store
 * their argument. executeBindings writes nothing to the views and only clears the flags set by
 * invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.WithdrawFragment;
import app.viewmodel.WalletViewModel;

public class WithdrawBinding extends BaseWithdrawBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot, covering slots 1 to 27; slot 0 is the root frame,
        // located by its tag rather than by this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362690, 1);
        sViewsWithIds.put(2131362228, 2);
        sViewsWithIds.put(2131362153, 3);
        sViewsWithIds.put(2131361964, 4);
        sViewsWithIds.put(2131363780, 5);
        sViewsWithIds.put(2131362370, 6);
        sViewsWithIds.put(2131362835, 7);
        sViewsWithIds.put(2131362014, 8);
        sViewsWithIds.put(2131362013, 9);
        sViewsWithIds.put(2131362982, 10);
        sViewsWithIds.put(2131362981, 11);
        sViewsWithIds.put(2131362493, 12);
        sViewsWithIds.put(2131361911, 13);
        sViewsWithIds.put(2131362283, 14);
        sViewsWithIds.put(2131363729, 15);
        sViewsWithIds.put(2131362386, 16);
        sViewsWithIds.put(2131363450, 17);
        sViewsWithIds.put(2131363516, 18);
        sViewsWithIds.put(2131362664, 19);
        sViewsWithIds.put(2131363764, 20);
        sViewsWithIds.put(2131361912, 21);
        sViewsWithIds.put(2131362369, 22);
        sViewsWithIds.put(2131361910, 23);
        sViewsWithIds.put(2131361909, 24);
        sViewsWithIds.put(2131362415, 25);
        sViewsWithIds.put(2131362232, 26);
        sViewsWithIds.put(2131362768, 27);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public WithdrawBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 28 must be one more than the highest slot in the table (27), or the last view
        // has no slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private WithdrawBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot
        // 24 comes first; each cast must match the view type at its slot, or construction throws a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[13]
            , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[26]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.syvaza.arc8.android.app.ui.view.EnterNumbersView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.LoadingScreenView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            );
        // The root frame at slot 0 is held in this class, and clearing its tag removes the marker
        // used to find it.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and requests a rebind, so hasPendingBindings is true until the
        // first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, and it is the only bit this class ever sets.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 6 are accepted; any other id returns false, so the caller can tell this
        // layout lacks that variable.
        if (2 == variableId) {
            setFragment((WithdrawFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(WithdrawFragment WithdrawFragment) {
        // Stored only; changing the fragment starts no binding pass.
        this.fragment = WithdrawFragment;
    }
    @Override
    public void setViewModel(WalletViewModel WithdrawModel) {
        // Stored only, like the fragment, because no view here is bound to the view model.
        this.viewModel = WithdrawModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
