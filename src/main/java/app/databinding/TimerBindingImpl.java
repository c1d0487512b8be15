/*
 * Binds a timer layout whose text is written during a rebind. setTime stores the string, sets
 * dirty bit 0x1, notifies property id 3 and requests a rebind, and executeBindings then copies the
 * string into a private TextView. The constructor maps a three-slot array, keeps the root layout
 * and the text view privately, passes the timer view to the superclass and marks everything dirty
 * with 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.ui.view.common.TimerView;

public class TimerBindingImpl extends TimerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the timer view is found by id, at slot 2. Slot 1 is the time label, which mapBindings
     * fills from its binding tag, and slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    private final LinearLayout mboundView0;

    private final TextView timeLabel;

    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131363756, 2);
    }

    public TimerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, includedLayouts, viewIds
        ));
    }

    private TimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TimerView) bindings[2]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.timeLabel = (TextView) bindings[1];
        this.timeLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setTime(String Time) {
        this.label = Time;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setTime that arrives during the update
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Time = this.label;
        // 0x1 marks a changed time, 0x4 a full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setTime the flags are 0x1, and 0x1 & 0x5 is nonzero, so the label is
            // set. With flags of 0, nothing is written.
            TextViewBindingAdapter.setText(this.timeLabel, Time);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setTime((java.lang.String) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(android.view.View View) {
        this.rootView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
