/*
 * Binds a row layout whose one view, a LinearLayout, goes to the ContainerItemBinding parent, and
 * tracks two variables, a Boolean flag and a View, with dirty bits. Each setter stores its value,
 * sets its bit (0x1 for the flag, 0x2 for the view), notifies observers and requests a rebind,
 * while invalidateAll sets 0x4. executeBindings takes the bits and clears them, and neither
 * variable is written to a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;

/**
 * Binds layout_show_more_row: one container; the flag and the row view are only kept.
 */
public class LayoutShowMoreRowBinding extends ContainerItemBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public LayoutShowMoreRowBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the LinearLayout. The id map is empty, so both are
        // found through their layout tags, not by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutShowMoreRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so any 0x1 or 0x2 bit already set is dropped
            // and 0x4 alone stands for a full rebind.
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
        // Ids 3 and 4 are this layout's variable ids. Any other id returns false, which tells the
        // caller the value was not taken.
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
