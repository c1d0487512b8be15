/*
 * Binds a title string to one TextView, slot 0 of the bound views. Bit flags record what has
 * changed, so executeBindings rewrites the text only when needed. setVariable sends id 3 to
 * setTitle and id 4 to setTargetView. setTitle sets bit 1 and requests a rebind, and invalidateAll
 * sets bit 4 to force a full pass. The constructor ends with invalidateAll, so the text is always
 * written on the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BigTitleRowBindingImpl extends BigTitleRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Pending changes: bit 1 means a new title and bit 4 a full invalidation. Zero means there is
     * nothing to bind.
     */
    private long dirtyFlags;
    private final TextView titleView;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public BigTitleRowBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // One slot is requested, holding the TextView. No id map is passed, so the view is found
        // through its tag.
        this(bindingComponent,
             root,
             ViewDataBinding.mapBindings(bindingComponent,
                                         root,
                                         1,
                                         includedLayouts,
                                         viewsWithIds));

    }

    private BigTitleRowBindingImpl(final DataBindingComponent bindingComponent,
                              final View root,
                              final Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; the invalidateAll call below then replaces this with 4.
        dirtyFlags = -1L;
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a setTitle that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;

        // Mask 5 covers bit 1 and bit 4, so the text is written after setTitle (flags 1) or after
        // invalidateAll (flags 4). With flags 0 the view is left alone.
        if ((dirtyFlags & 5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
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
        if (3 == variableId) {
            this.setTitle((String) variable);
        }
        else if (4 == variableId) {
            this.setTargetView((View) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only stores the view in the inherited anchor field. No flag is set and executeBindings never
     * reads it, so changing it does not cause a rebind.
     */
    public void setTargetView(final View view) {
        this.anchor = view;
    }

}
