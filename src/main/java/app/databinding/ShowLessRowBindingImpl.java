/*
 * Binds a row that has a single container. setText and setRootView store their value, set dirty
 * bit 1 or 2 and request a rebind, and invalidateAll sets bit 4. executeBindings only copies and
 * clears the flags, so no view content changes, and hasPendingBindings stays true until that pass
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;

/**
 * Binds layout_show_less_row: one container; the text and the row view are only kept.
 */
public class ShowLessRowBindingImpl extends ShowLessRowBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public ShowLessRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: the root at 0 and the container at 1. The id map is empty, so both
        // views are found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ShowLessRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Id 3 takes a String and id 4 a View. A wrong type throws ClassCastException, and any
        // other id returns false.
        if (3 == variableId) {
            setText((String) variable);
        } else if (4 == variableId) {
            setRootView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setText(String TextValue) {
        this.mText = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setRootView(View RootViewValue) {
        this.mRootView = RootViewValue;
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
        // Clearing under the lock means a bit that a setter sets after this point survives for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after the superclass constructor, and the constructor's invalidateAll
     * then replaces the value with 4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
