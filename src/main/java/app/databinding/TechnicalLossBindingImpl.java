/*
 * Connects the TechnicalLoss layout, with eight slots, to its base class. It is the one binding in
 * this set whose executeBindings does real work. The constructor keeps a FrameLayout root in slot
 * 0 and a LinearLayout called content in slot 1, untags both, passes six id-matched views to the
 * superclass and queues a rebind. Setting the fragment raises dirty bit 0x2 and requests a rebind.
 * executeBindings takes and clears the flags, then calls ViewBindings.applyPadding on content with
 * the fragment's Context, or with null if no fragment is set. Setting the model raises no bit.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;
import app.viewmodel.TechnicalLossViewModel;

public class TechnicalLossBindingImpl extends TechnicalLossBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Mapping starts at slot 2. Slot 1 belongs to content, which mapBindings finds by its
        // layout tag instead of by id.
        sViewsWithIds.put(2131362593, 2);
        sViewsWithIds.put(2131362590, 3);
        sViewsWithIds.put(2131362595, 4);
        sViewsWithIds.put(2131362406, 5);
        sViewsWithIds.put(2131362786, 6);
        sViewsWithIds.put(2131362179, 7);
    }
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final LinearLayout content;
    // dirty flag
    private long dirtyFlags = -1;

    public TechnicalLossBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 8 covers the root, content and six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TechnicalLossBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 0 and 1 are not passed here; they are held by this class. The other six follow the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.syvaza.arc8.android.app.ui.view.common.EnergyView) bindings[6]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        // content is the target of applyPadding in executeBindings, so it must be kept here.
        this.content = (android.widget.LinearLayout) bindings[1];
        // Its tag is cleared, like the root's, once it has been mapped to slot 1.
        this.content.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 0x4, so the first executeBindings applies padding even before any
        // fragment is set, passing a null Context.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while bit 0x2 or 0x4 is waiting to be processed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setModel and id 2 to setFragment. Only the latter causes a rebind.
        if (6 == variableId) {
            setModel((TechnicalLossViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.TechnicalLossFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final TechnicalLossViewModel Model) {
        // Only stores the model. With no dirty bit raised, a rebind run for this change alone
        // would see flags of 0 and skip applyPadding.
        this.model = Model;
    }

    @Override
    public void setFragment(@Nullable final com.syvaza.arc8.android.app.ui.fragment.TechnicalLossFragment Fragment) {
        // The field is written before the bit is raised, so executeBindings reads the new
        // fragment.
        this.fragment = Fragment;
        synchronized(this) {
            // ORs in 0x2 instead of assigning, so a pending 0x4 is kept.
            dirtyFlags |= 0x2L;
        }
        // Notifies property 2 and then schedules executeBindings through the superclass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A local snapshot lets the rest of the method run without holding the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in the same lock means a flag set afterwards
            // triggers a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x2 = fragment changed, 0x4 = full invalidation
        Context fragmentHostFragmentContext = ((dirtyFlags & 0x6L) != 0 && fragment != null) ? fragment.getContext() : null;
        // The same mask decides whether padding is applied. If neither bit is set, content is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindings.applyPadding(this.content, fragmentHostFragmentContext);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable local fields exist, so every change report is declined.
        return false;
    }
}
