/*
 * Binds a row whose root LinearLayout is the only mapped view, handed to the base as container. It
 * stores a Boolean flag and an anchor view from setVariable. The layout has no expressions, so
 * executeBindings only clears the dirty flags, and setting either value changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShowFullLeaderboardRowBindingImpl extends ShowFullLeaderboardRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;


    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public ShowFullLeaderboardRowBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // One slot and no id map, so slot 0 is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ShowFullLeaderboardRowBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // Replaced by invalidateAll at the end of the constructor, which leaves bit 0x4 pending
        // until the first executeBindings.
        dirtyFlags = -1L;
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setFlag(final Boolean checked) {
        this.checked = checked;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Id 3 is cast to Boolean, so null passes but another type fails the cast. Id 4 sets the
        // anchor, and other ids return false.
        if (3 == variableId) {
            this.setFlag((Boolean)variable);
        }
        else if (4 == variableId) {
            this.setAnchorView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public void setAnchorView(final View view) {
        this.anchor = view;
    }
}
