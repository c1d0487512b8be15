/*
 * Binds the partner promotion detail layout, filling the logo image and the name text from a
 * PartnerPromotion. setPartner, reached directly or as variable 3, ORs bit 0x1 into the dirty
 * flags, notifies property 3 and requests a rebind, while invalidateAll sets bit 8.
 * executeBindings reads and clears the flags under the lock. When either bit is set, it reloads
 * the detail image and sets the name. The fragment (variable 2) and view model (variable 6) are
 * only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class PartnerPromotionDetailBindingImpl extends PartnerPromotionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-to-slot table for slots 3 to 16. Slots 0 to 2 (root, logo image, name view) are found
        // by layout tag and have their tags cleared in the constructor.
        sViewsWithIds.put(2131362722, 3);
        sViewsWithIds.put(2131363123, 4);
        sViewsWithIds.put(2131362228, 5);
        sViewsWithIds.put(2131362632, 6);
        sViewsWithIds.put(2131362635, 7);
        sViewsWithIds.put(2131363326, 8);
        sViewsWithIds.put(2131362288, 9);
        sViewsWithIds.put(2131363648, 10);
        sViewsWithIds.put(2131363222, 11);
        sViewsWithIds.put(2131362264, 12);
        sViewsWithIds.put(2131363760, 13);
        sViewsWithIds.put(R.id.description, 14);
        sViewsWithIds.put(2131363345, 15);
        sViewsWithIds.put(2131362758, 16);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final TextView mNameView;

    private long mDirtyFlags = -1L;

    public PartnerPromotionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: three tag-found views plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PartnerPromotionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.syvaza.arc8.android.app.ui.view.common.DateProgressView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (com.syvaza.arc8.android.app.ui.view.partner.PartnerView) bindings[11]
                , (com.syvaza.arc8.android.app.ui.view.common.PrizePoolView) bindings[8]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
        );
        this.logoImage.setTag(null);
        // initialize mRootLayout
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // initialize mNameView
        this.mNameView = (android.widget.TextView) bindings[2];
        this.mNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 requests a full refresh. It lies inside the 0x9 mask, so both the logo and the
            // name are rebound.
            mDirtyFlags = 8;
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
        if (3 == variableId) {
            setPartner((com.syvaza.arc8.android.app.model.common.PartnerPromotion) variable);
        } else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.PartnerPromotionDetailFragment) variable);
        } else if (6 == variableId) {
            setVm((app.viewmodel.PartnerHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPartner(@Nullable com.syvaza.arc8.android.app.model.common.PartnerPromotion Partner) {
        this.partner = Partner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 3 is the same id setVariable uses for the partner, so listeners on that
        // property hear of the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.PartnerPromotionDetailFragment Fragment) {
        // Stored only, with no dirty bit, so changing the fragment triggers no rebind.
        this.fragment = Fragment;
    }

    @Override
    public void setVm(@Nullable app.viewmodel.PartnerHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while the lock is held keeps any bit set after this point for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.model.common.PartnerPromotion partnerJavaLangObjectNull = partner;

        java.lang.String partnerGetNotNullDetailImageJavaLangObjectNull = null;
        java.lang.String partnerGetNameJavaLangObjectNull = null;

        // 0x9 joins bit 0x1 (partner set) and bit 8 (invalidateAll). Flags 9 & 9 = 9 and flags 1 &
        // 9 = 1 both enter; flags 0 does not.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null partner leaves both strings null, so the name view is given null and
                // loadImage gets a null URL.
                if (partnerJavaLangObjectNull != null) {
                    // read partner.getNotNullDetailImage()
                    partnerGetNotNullDetailImageJavaLangObjectNull = partnerJavaLangObjectNull.getNotNullDetailImage();
                    // read partner.getName()
                    partnerGetNameJavaLangObjectNull = partnerJavaLangObjectNull.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            app.util.ViewBindings.loadImage(this.logoImage, partnerGetNotNullDetailImageJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, partnerGetNameJavaLangObjectNull);
        }
    }
}
