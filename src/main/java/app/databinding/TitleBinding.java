/*
 * Concrete binding for a LinearLayout root with one TextView showing a title. setTitle stores the
 * string, sets dirty bit 0x1, notifies property 3 and requests a rebind. executeBindings snapshots
 * and clears the flags, then writes the title when bit 0x1 or 0x4 is set. setVariable sends id 3
 * to setTitle and id 4 to setView, which only stores the view in iconView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleBinding extends TitleIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView titleText;

    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        // With no id map, mapBindings fills slots 0 and 1 from the views' binding tags alone.
        sViewsWithIds = null;
    }

    public TitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            // The OR keeps other pending bits, such as 0x4 from invalidateAll.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long pendingFlagsLocal = 0;
        String titleLocal = null;
        synchronized (this) {
            pendingFlagsLocal = this.pendingFlags;
            this.pendingFlags = 0;
        }
        // Read outside the lock; a null title is passed on to setText as is.
        titleLocal = this.title;
        // Mask 0x5: after setTitle alone the flags are 1, and 1 & 5 = 1; after invalidateAll they
        // are 4, and 4 & 5 = 4.
        if ((pendingFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleLocal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (3 == variableId) {
            setTitle((String) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    private TitleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Placed last so the requested rebind finds titleText already assigned.
        invalidateAll();
    }

    public void setView(@Nullable final View view) {
        this.iconView = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
