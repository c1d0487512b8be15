/*
 * Binds a button layout. The constructor maps the inflated view tree into a three-slot array,
 * hands the button, the image and the frame to the superclass, tags the root with this binding and
 * marks it fully dirty. setVariable sends ids 3 and 4 to setters that only store a flag and a
 * view. executeBindings then clears the dirty flags without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class ArcButtonBinding extends ButtonImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is left for the root
     * view.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 4 before any
     * rebind can run.
     */
    private long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.image, 1);
        viewIds.put(2131362119, 2);
    }

    public ArcButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ArcButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ButtonView) bindings[2], (ImageView) bindings[1],
                (FrameLayout) bindings[0]);

        this.iconFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 4, so this returns true until the
            // next executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Ids other than 3 and 4 return false, so the caller knows this layout has no such
        // variable. A value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setLoading((Boolean) variable);
            variableSet = true;
        } else if (4 == variableId) {
            setView((View) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(java.lang.Boolean Loading) {
        this.visible = Loading;
    }

    public void setView(android.view.View View) {
        this.contentView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
