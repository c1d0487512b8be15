/*
 * Concrete binding for a partner item: a LinearLayout root with a cover image, a description text
 * and a button. setPartner stores the partner, sets dirty bit 0x1, notifies property 3 and
 * requests a rebind. executeBindings then snapshots and clears the flags; when bit 0x1 or 0x4 is
 * set, it pushes the cover image and description to the views. The view variable is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.model.common.Partner;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.util.ViewBindings;

public class PartnerItemBindingImpl extends PartnerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView coverImage;

    @NonNull
    private final TextView descriptionText;

    @NonNull
    private final LinearLayout infoLayout;

    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 3, read as the button, is located by view id; the other slots come from
        // mapBindings' own lookup.
        sViewsWithIds.put(2131363345, 3);
    }

    public PartnerItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void setPartner(@Nullable final Partner partner) {
        this.partner = partner;
        synchronized (this) {
            // Bit 0x1 marks the partner as changed; the OR keeps any bits already pending.
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String coverImageGet = null;
        long pendingFlagsLocal = 0;
        String descriptionTextGet = null;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter running during this pass sets its bit
            // for the next pass instead of being lost.
            pendingFlagsLocal = this.pendingFlags;
            this.pendingFlags = 0;
        }
        final Partner partnerLocal = this.partner;
        // Mask 0x5 covers bit 0x1 from setPartner and bit 0x4 from invalidateAll. Flags of 1 give
        // 1 & 5 = 1, and flags of 4 give 4 & 5 = 4; both are nonzero.
        if ((pendingFlagsLocal & 0x5L) != 0 && partnerLocal != null) {
            coverImageGet = partnerLocal.getCoverImage();
            descriptionTextGet = partnerLocal.getDescription();
        }
        // Checked again without the null test, so a null partner still pushes null image and text
        // values to the views.
        if ((pendingFlagsLocal & 0x5L) != 0) {
            ViewBindings.loadImageWithCorners(this.coverImage, coverImageGet, 32);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextGet);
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
            // 4 is a bit that executeBindings accepts through mask 0x5, so both views are
            // refreshed on the next pass.
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (3 == variableId) {
            setPartner((Partner) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    private PartnerItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (ButtonView) bindings[3]);
        this.infoLayout = (LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        // Runs after the fields are set, because the rebind it requests reads coverImage and
        // descriptionText.
        invalidateAll();
    }

    public void setView(@Nullable final View view) {
        this.root = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
