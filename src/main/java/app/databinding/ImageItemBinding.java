/*
 * Binds a layout whose root is a single image view in slot 0, taking an AvatarItem as variable 3
 * and a View as variable 4. Construction maps the view, clears its tag and calls invalidateAll,
 * which sets the dirty bits and requests a rebind. executeBindings then just clears those bits, so
 * neither variable is written to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageItemBinding extends SingleImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds pending-change bits under this object's lock. Any non-zero value, including the
     * initial all-ones value, makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0]
        );
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Matching ids route to the typed setters. Any other id returns false, and a null variable
        // passes the cast.
        if (3 == variableId) {
            setItem((avatar.AvatarItem) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without setting a dirty bit or requesting a rebind.
     */
    public void setItem(@Nullable avatar.AvatarItem Item) {
        this.item = Item;
    }

    public void setView(@Nullable android.view.View View) {
        this.itemView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
