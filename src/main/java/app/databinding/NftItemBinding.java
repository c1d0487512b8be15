/*
 * Binds a row that shows an NFT's image and name, on top of the NftLockBadgeBinding parent, which
 * also receives a lock badge view and a second image. setNft stores the model, raises dirty bit
 * 0x1, notifies observers of property 3 and schedules a rebind. executeBindings later reads the
 * model's name and image and pushes them into the label and the icon. The invalidate bit 0x4 set
 * at construction makes the first bind run even with no model, which writes null to both views.
 * The detail view variable is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.Nft;

public class NftItemBinding extends NftLockBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconImage;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 and 4 are found by id. Slots 1 and 2, the icon and the label, have no id
        // entry and are located through their layout tags, which the constructor clears
        // afterwards.
        sViewsWithIds.put(2131362772, 3);
        sViewsWithIds.put(2131363361, 4);
    }

    public NftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private NftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.syvaza.arc8.android.app.ui.view.common.LockBadgeView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The icon is held on this class rather than on the parent because executeBindings writes
        // to it.
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.labelView.setTag(null);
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
            setNft((com.syvaza.arc8.android.app.model.common.Nft) variable);
        }
        else if (4 == variableId) {
            setDetailView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNft(@Nullable Nft Nft) {
        this.nft = Nft;
        synchronized(this) {
            // ORing keeps any bits already pending, for example an invalidate bit 0x4 that has not
            // been bound yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setDetailView(@Nullable View DetailView) {
        this.boundView = DetailView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setNft racing with this bind sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.model.common.Nft nft = this.nft;
        java.lang.String nftName = null;
        java.lang.String getterNftImage = null;
        // 0x5 combines the setNft bit 0x1 and the invalidate bit 0x4. For example, after
        // construction the flags are 0x4, 0x4 & 0x5 = 4, so the views are written once even before
        // any model is set.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves both strings null, and the icon and label are still updated,
                // with null.
                if (nft != null) {
                    nftName = nft.getName();
                    getterNftImage = nft.getImage();
                }
            app.util.ViewBindings.loadImageWithCorners(this.iconImage, getterNftImage, 32);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, nftName);
        }
    }
}
