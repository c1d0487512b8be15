/*
 * Holds the fifteen views of a prize pool tier row: a FrameLayout root plus fourteen views found
 * by id. It accepts an expanded flag and a view as variables. Both setters only store their
 * values, and executeBindings only clears the dirty flags. This binding therefore applies neither
 * the expanded state nor any content to the views. The dirty flags serve only to answer
 * hasPendingBindings between invalidateAll and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DynamicPrizePoolTierRowBindingImpl extends DynamicPrizePoolTierRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slots 1 to 14 are filled by id, and slot
        // 0 is the root.
        sViewsWithIds.put(2131362139, 1);
        sViewsWithIds.put(2131362030, 2);
        sViewsWithIds.put(2131363272, 3);
        sViewsWithIds.put(2131363273, 4);
        sViewsWithIds.put(2131363271, 5);
        sViewsWithIds.put(2131363268, 6);
        sViewsWithIds.put(2131363323, 7);
        sViewsWithIds.put(2131363318, 8);
        sViewsWithIds.put(2131363322, 9);
        sViewsWithIds.put(2131363319, 10);
        sViewsWithIds.put(2131363415, 11);
        sViewsWithIds.put(2131363416, 12);
        sViewsWithIds.put(2131363414, 13);
        sViewsWithIds.put(2131363413, 14);
    }

    @NonNull
    private final FrameLayout mRootLayout;

    /**
     * The initial value -1 sets every bit; the constructor's invalidateAll then replaces it with
     * 4.
     */
    private long mDirtyFlags = -1L;

    public DynamicPrizePoolTierRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DynamicPrizePoolTierRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the base constructor in its declared order, not index order. For
        // example, slot 2 comes before slot 1, and slot 14 comes before slot 13.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        // initialize mRootLayout
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that located the root before marking it with the root tag.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full invalidation. Any non-zero value makes hasPendingBindings return
            // true until executeBindings runs.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Casting to Boolean means a variable of another type throws ClassCastException
            // instead of returning false. A null value passes the cast and is stored as is.
            setExpanded((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind, and executeBindings
     * does not read it.
     */
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
    }

    public void setView(@Nullable android.view.View View) {
        this.view = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the same lock that invalidateAll and hasPendingBindings use
        // keeps the pending state consistent across threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
