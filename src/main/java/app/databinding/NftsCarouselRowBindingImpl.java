/*
 * Holds a carousel row: a LinearLayout root and one RecyclerView found by id. It accepts a list of
 * items and an anchor view as variables. Both setters only store their values, and executeBindings
 * only clears the dirty flags, so this binding never hands the list to the RecyclerView. Only the
 * pending state that invalidateAll sets is tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NftsCarouselRowBindingImpl extends NftsCarouselRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout listContainer;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The one id maps to slot 1, the RecyclerView. Slot 0 is the root container, found by its
        // tag.
        viewsWithIds.put(2131362758, 1);
    }

    public NftsCarouselRowBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private NftsCarouselRowBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (RecyclerView)array[1]);
        this.dirtyFlags = -1L;
        this.listContainer = (LinearLayout)array[0];
        this.listContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit, so hasPendingBindings returns false until invalidateAll runs
        // again.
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
        if (3 == variableId) {
            // The raw ArrayList cast checks only the list type, not the element type. Any other
            // object throws ClassCastException, while null passes through.
            this.setItems((ArrayList)variable);
        }
        else if (4 == variableId) {
            this.setAnchorView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }
    /**
     * Stores the list as given, with no dirty bit and no rebind.
     */
    public void setItems(final ArrayList items) {
        this.items = items;
    }

    public void setAnchorView(final View view) {
        this.anchor = view;
    }
}
