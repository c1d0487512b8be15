/*
 * Shows an NFT collection's large image, small image and name on a refreshable detail screen. The
 * constructor casts nine mapped views into the superclass fields, keeps a private image view and
 * text view, and invalidates. setCollection sets bit 0x1 and requests a rebind, while setFragment
 * and setViewModel only store their values. When bit 0x1 or the invalidate bit 0x8 is set,
 * executeBindings reads the three collection properties and applies them through ViewBindings and
 * TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.NftCollectionDetailFragment;
import app.util.ViewBindings;
import app.viewmodel.NftCollectionViewModel;

public class NftCollectionDetailBindingImpl extends NftCollectionDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by id. Slots 0 to 3 come from tagged views, and slot 0 is the
        // SwipeRefreshLayout root.
        sViewsWithIds.put(2131363123, 4);
        sViewsWithIds.put(2131362228, 5);
        sViewsWithIds.put(2131362632, 6);
        sViewsWithIds.put(2131363345, 7);
        sViewsWithIds.put(2131363372, 8);
    }

    /**
     * Bit 0x1 marks a new collection and 0x8 the full invalidate; executeBindings tests them
     * together with mask 0x9.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;

    public NftCollectionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds ));
    }
    private NftCollectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[4]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[8]
        );
        // image (slot 1) and refreshLayout (slot 0) are tagged views too, so their tags are
        // cleared along with those of the private views.
        this.image.setTag(null);
        this.refreshLayout.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits, and 0x8 & 0x9 = 8, so the first pass applies all
                // three values.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2, 3 and 6 map to the fragment, the collection and the view model. A value of the
        // wrong type throws ClassCastException, and unknown ids return false.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.NftCollectionDetailFragment) variable);
        }
        else if (3 == variableId) {
            setCollection((com.syvaza.arc8.android.app.model.tournament.NftCollection) variable);
        }
        else if (6 == variableId) {
            setViewModel((NftCollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(NftCollectionDetailFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setCollection(com.syvaza.arc8.android.app.model.tournament.NftCollection Collection) {
        this.collection = Collection;
        synchronized(this) {
            // Example: setCollection(c) on a clean binding leaves 0x1, and 0x1 & 0x9 = 1, so the
            // next pass reads c's images and name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(NftCollectionViewModel ViewModel) {
        // Like setFragment, this stores the view model without scheduling a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectionImageLarge = null;
        java.lang.String collectionImageSmall = null;
        java.lang.String collectionName = null;
        com.syvaza.arc8.android.app.model.tournament.NftCollection collection = this.collection;

        if ((dirtyFlags & 0x9L) != 0) {
                // A null collection leaves all three locals null, and the pass below still applies
                // them.
                if (collection != null) {
                    // read collection.imageLarge
                    collectionImageLarge = collection.getImageLarge();
                    // read collection.imageSmall
                    collectionImageSmall = collection.getImageSmall();
                    // read collection.name
                    collectionName = collection.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The large image goes to the full image view through loadImage, the small one goes to
            // mboundView2 with corner value 32, and the name goes to mboundView3.
            ViewBindings.loadImage(this.image, collectionImageLarge);
            ViewBindings.loadImageWithCorners(this.mboundView2, collectionImageSmall, 32);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, collectionName);
        }
    }
}
