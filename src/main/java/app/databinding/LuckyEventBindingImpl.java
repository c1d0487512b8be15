/*
 * Binds a layout built around a LuckyEventView. mapBindings fills a two-slot array: the root at
 * slot 0 and the single mapped id at slot 1. Both are handed to the superclass. setVariable
 * accepts a Boolean loading value and a content View, stored in the superclass fields visible and
 * contentView. executeBindings only clears the dirty flags, so neither value reaches a view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView;

public class LuckyEventBindingImpl extends LuckyEventBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1, all bits set, and is replaced by 4 when the constructor calls invalidateAll;
     * hasPendingBindings reports true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131362795, 1);
    }

    public LuckyEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private LuckyEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LuckyEventView) bindings[1], (FrameLayout) bindings[0]);

        // Clears the tag on overlayFrame, like the root tag clearing in setRootTag's wake.
        this.overlayFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 3 expects a Boolean and id 4 a View; a mismatched type throws ClassCastException,
        // null passes, and any other id returns false.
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

    /**
     * Assigns the field directly without setting a dirty bit or requesting a rebind; setView does
     * the same.
     */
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
