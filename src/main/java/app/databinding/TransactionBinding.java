/*
 * Concrete TransactionBaseBinding rooted in a LinearLayout with twelve mapped children. The public
 * constructor asks mapBindings for a thirteen-slot array, and the private one casts each slot to
 * its view type, passes them up in the parent's parameter order, clears the root tag and attaches
 * the binding to the root. The transaction and anchor variables are stored into inherited fields,
 * and executeBindings only zeroes the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.wallet.Transaction;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class TransactionBinding extends TransactionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each key's view goes to the slot given by its value; e.g. R.id.title goes to slot 7 and
        // R.id.time to slot 8, both cast to TextView in the constructor.
        sViewsWithIds.put(2131362630, 1);
        sViewsWithIds.put(2131363922, 2);
        sViewsWithIds.put(2131363010, 3);
        sViewsWithIds.put(2131363407, 4);
        sViewsWithIds.put(2131362619, 5);
        sViewsWithIds.put(2131363279, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(2131363280, 9);
        sViewsWithIds.put(2131363876, 10);
        sViewsWithIds.put(2131363536, 11);
        sViewsWithIds.put(2131362348, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private TransactionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Parameter order is the parent's, not slot order: slot 12 goes first as a plain View,
        // then 5, 1, 3, 6 and so on, and each cast must match the real view type.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (ImageView) bindings[4]
                , (ButtonView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (ImageView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public TransactionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 13 covers slot 0 plus slots 1–12; a slot at or above the count would not fit the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stored into the inherited field as given; no dirty bit or rebind follows.
     */
    public void setTransaction(@Nullable Transaction transaction) {
        this.transaction = transaction;

    }

    public void setAnchor(@Nullable android.view.View anchor) {
        this.anchor = anchor;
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
        // Id 3 means a Transaction and 4 an anchor View; other ids return false.
        if (3 == variableId) {
            setTransaction((Transaction) variable);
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
