/*
 * Connects the transactions row layout to its binding: mapBindings fills three slots, with the
 * root at 0, the list at 1 and the show-all button at 2. The constructor passes slots 1 and 2 to
 * the parent in that order. Setting the flag or the view raises bit 0x1 or 0x2 and requests a
 * rebind, while invalidateAll replaces all bits with 0x4. executeBindings copies and clears the
 * bits under the lock without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;

/**
 * Binds layout_transactions_row: the list and the show-all button that TransactionsViewType fills
 * and wires by id.
 */
public class ButtonListBinding extends RecyclerButtonBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.showAllBtn, 2);
    }

    public ButtonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must stay the RecyclerView and slot 2 the ButtonView. The casts fail at
        // construction if the table and the layout disagree.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[2]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setFlag((Boolean) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFlag(Boolean flagValue) {
        this.flag = flagValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setView(View viewValue) {
        // Example: with the flags at 0x4 after construction, setting the flag and then the view
        // leaves 0x7 until the next executeBindings clears it to 0.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
