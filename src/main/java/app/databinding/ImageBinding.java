/*
 * Binds a layout whose root is a single ImageView. It maps one slot and keeps the avatar item and
 * anchor view that setVariable passes in. The layout has no expressions, so executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import avatar.AvatarItem;

public class ImageBinding extends AvatarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final ImageView imageView;

    static {
        includedLayouts = null;
        // There is no id map, so mapBindings fills one slot: the root at slot 0, which becomes
        // imageView.
        viewsWithIds = null;
    }

    public ImageBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ImageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.imageView = (ImageView) array[0];
        this.imageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the view. Clearing the flags is what makes hasPendingBindings return
        // false after the first pass.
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
        // Id 3 stores the avatar and id 4 the anchor, and neither schedules a rebind. Any other id
        // returns false.
        if (3 == variableId) {
            this.setImage((AvatarItem)variable);
        }
        else if (4 == variableId) {
            this.setAnchorView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public void setImage(final AvatarItem avatar) {
        this.avatar = avatar;
    }

    public void setAnchorView(final View view) {
        this.anchor = view;
    }
}
