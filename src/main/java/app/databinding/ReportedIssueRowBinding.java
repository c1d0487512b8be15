/*
 * Binds a reported-issue row to an InfoLayoutBinding. mapBindings locates nine child views by id,
 * and the constructor passes them to the superclass in an order that differs from the id map. The
 * constructor keeps the root frame and then calls invalidateAll. setItem and setView, reached
 * through ids 3 and 4, only assign superclass fields. executeBindings only clears the dirty bits,
 * so no view text or image is set from the item here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReportedIssueRowBinding extends InfoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 are assigned in this order. The superclass constructor below reads them as
        // 1, 3, 9, 4, 5, 7, 8, 2, 6, so moving an entry here means changing the matching cast
        // there.
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.back, 1);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.backText, 3);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.image, 4);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.name, 5);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.version, 6);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.date, 7);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.statusIcon, 8);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.description, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout3;

    public ReportedIssueRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Ten slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReportedIssueRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot. For example, slots 4 and
        // 8 are ImageViews and the rest of slots 1 to 9, apart from the LinearLayout at slot 1,
        // are TextViews; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is always the root, kept here as rootLayout3.
        this.rootLayout3 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it, discarding any earlier bits.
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
        if (3 == variableId) {
            // Id 3 expects a ReportedIssue and stores it through setItem.
            setItem((app.items.ReportedIssue) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable app.items.ReportedIssue Item) {
        // Stores the item in the superclass's state field without setting a dirty bit or
        // requesting a rebind.
        this.state = Item;
    }
    public void setView(@Nullable android.view.View View) {
        this.container = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, which ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
