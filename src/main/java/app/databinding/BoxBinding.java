/*
 * Binds a box item layout. The constructor maps nine views into the parent's fields, clears the
 * frame's binding tag and schedules a first rebind. setVariable routes id 3 to setBox and id 4 to
 * setIconView. Both setters only store references and executeBindings only resets the dirty flags,
 * so no view content changes through this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.currency.Box;

public class BoxBinding extends BoxItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363671, 1);
        sViewsWithIds.put(2131363672, 2);
        sViewsWithIds.put(2131363669, 3);
        sViewsWithIds.put(2131363674, 4);
        sViewsWithIds.put(2131363833, 5);
        sViewsWithIds.put(2131363831, 6);
        sViewsWithIds.put(2131362090, 7);
        sViewsWithIds.put(2131362771, 8);
    }

    public BoxBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the tagged frame and slots 1 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[8], (FrameLayout) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[5]
        );
        // frame is inherited. Its binding tag is cleared once views are mapped.
        this.frame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind, and hasPendingBindings reports true until executeBindings
            // sets the flags back to zero.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows this layout has no such variable.
        if (3 == variableId) {
            setBox((Box) variable);
        } else if (4 == variableId) {
            setIconView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBox(Box Box) {
        this.box = Box;
    }

    public void setIconView(View IconView) {
        this.root = IconView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read here, so a rebind just clears pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
