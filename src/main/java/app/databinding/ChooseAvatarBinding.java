/*
 * Binds an avatar chooser layout to an AvatarChooserLayoutBinding that holds a view model and a
 * fragment. mapBindings builds a two-slot array: the root frame and the list view found through
 * the id map. The list view goes to the superclass, and invalidateAll marks the binding dirty.
 * setVariable routes id 6 to setViewModel and id 2 to setFragment. Both setters only assign the
 * superclass fields, and executeBindings only clears the dirty bits, so neither value is pushed
 * into a view here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChooseAvatarBinding extends AvatarChooserLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the list view in slot 1; slot 0 is always the root.
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.listView, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ChooseAvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Two slots: the root and the single mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChooseAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is kept privately because the superclass constructor takes only the list view.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 is set, so a pending pass is reported until
                // executeBindings runs.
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
        if (6 == variableId) {
            setViewModel((app.viewmodel.AvatarListViewModel) variable);
        }
        else if (2 == variableId) {
            // Id 2 expects a ChooseAvatarFragment, and the cast fails at runtime if another type
            // is passed.
            setFragment((com.syvaza.arc8.android.app.ui.fragment.ChooseAvatarFragment) variable);
        }
        else {
            // Any other id returns false and leaves both fields unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.AvatarListViewModel ViewModel) {
        // Overrides the superclass's abstract setter. It stores the reference without setting a
        // dirty bit or requesting a rebind.
        this.viewModel = ViewModel;
    }
    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.ChooseAvatarFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags, which makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
