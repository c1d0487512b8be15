/*
 * Shows a partner's image and name on a card whose root CardView is the superclass's cardView.
 * setPartner stores the partner, sets dirty bit 0x1, notifies listeners and requests a rebind. The
 * constructor's invalidateAll sets bit 0x4. executeBindings takes and clears the flags under the
 * lock, reads the name and image when either bit is set, and writes them into the image and name
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class PartnerCardBindingImpl extends PartnerCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Only slots 3 to 5 are keyed by id. Slots 1 and 2, the image and name views kept here,
        // are filled by mapBindings from the layout's binding tags.
        sViewIds.put(2131362028, 3);
        sViewIds.put(2131362431, 4);
        sViewIds.put(R.id.description, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mImageView;
    @NonNull
    private final android.widget.TextView mNameView;

    public PartnerCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewIds));
    }
    private PartnerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Each view found through a binding tag has that tag cleared: the root card here, and the
        // image and name views below.
        this.cardView.setTag(null);
        this.mImageView = (android.widget.ImageView) bindings[1];
        this.mImageView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[2];
        this.mNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setPartner((com.syvaza.arc8.android.app.model.common.Partner) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPartner(@Nullable com.syvaza.arc8.android.app.model.common.Partner Partner) {
        this.partner = Partner;
        synchronized(this) {
            // OR adds bit 0x1 and keeps any pending 0x4, so a full invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 3, the same id setVariable uses for the partner, before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTargetView(@Nullable android.view.View TargetView) {
        this.actionView = TargetView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setPartner that arrives during
            // binding therefore sets a fresh bit and triggers another pass instead of being
            // cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String partnerName = null;
        com.syvaza.arc8.android.app.model.common.Partner partner = this.partner;
        java.lang.String partnerImage = null;

        // rebind when the partner changed (0x1) or everything was invalidated (0x4)
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null partner both values stay null and are passed to the views as null.
                if (partner != null) {
                    // read partner.name
                    partnerName = partner.getName();
                    // read partner.image
                    partnerImage = partner.getImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after the constructor the flags are 0x4, and 0x4 & 0x5 is 4, so the views
            // are written. After setPartner on a clean binding the flags are 0x1, which also
            // passes. The 24 is passed as the corner argument.
            app.util.ViewBindings.loadImageWithCorners(this.mImageView, partnerImage, 24);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, partnerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
