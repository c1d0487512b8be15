/*
 * Binds a timed-buttons layout: a root frame around a linear container, a description text, two
 * button views and a time label, all passed to the TimedButtonsBinding parent. The enabled flag
 * and the action view are stored on the parent without a dirty bit or a rebind. executeBindings
 * only clears the flags. Construction maps six slots and invalidates to schedule the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class TimeButtonsBinding extends TimedButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362139, 1);
        // The description view is keyed by its R constant rather than a raw id. The five entries
        // fill slots 1 through 5, with the root frame in slot 0.
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(2131363367, 3);
        sViewsWithIds.put(2131362714, 4);
        sViewsWithIds.put(2131363752, 5);
    }

    public TimeButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private TimeButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 go to the two ButtonView parameters in that order, so the button in slot 4
        // fills the first of them.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[4]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[3]
                , (com.syvaza.arc8.android.app.ui.view.common.TimeLabelView) bindings[5]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x4 keeps hasPendingBindings true until executeBindings runs.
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
        // Id 3 takes a Boolean and id 4 a View. Unknown ids return false, and a mismatched type
        // throws ClassCastException.
        if (3 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setActionView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(@Nullable Boolean Enabled) {
        // A null Boolean is kept as null; nothing unboxes it here, and no rebind follows.
        this.enabled = Enabled;
    }

    public void setActionView(@Nullable View ActionView) {
        this.boundView = ActionView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind, since neither stored variable is read.
            mDirtyFlags = 0;
        }
    }
}
