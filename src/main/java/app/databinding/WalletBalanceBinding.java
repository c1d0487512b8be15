/*
 * Binds a shop item to a wallet card layout. It loads the item's level icon into three image views
 * and its arrow icon into a fourth. mapBindings fills nineteen slots, passes all of them to a
 * WalletCardLayoutBinding and keeps no private views, then invalidateAll marks a full rebind.
 * setBalance stores the item, sets dirty bit 0x1, notifies property 3 and requests a rebind.
 * executeBindings reads the two icon strings and loads them. setView only stores its argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ViewBindings;

public class WalletBalanceBinding extends WalletCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id map covers slots 5 to 18. Slots 0 to 4 are the root frame and the four icon views
        // that executeBindings writes, located by their tags.
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 5);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.backgroundLogo, 6);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.levelLabels, 7);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.levelIconTwo, 8);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.levelIconOne, 9);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.levelIconThree, 10);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.levelValues, 11);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.multiplierTwoText, 12);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.multiplierThreeText, 13);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.progressBar, 14);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.multiplierOneText, 15);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.layoutCurrency, 16);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.layout, 17);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.vipStatus, 18);
    }

    public WalletBalanceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Nineteen slots: the five tagged views (0 to 4) plus fourteen mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WalletBalanceBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameters. For
        // example, the root frame in slot 0 is passed second to last, not first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (com.syvaza.arc8.android.app.ui.view.common.CurrencyView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.TokenImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.syvaza.arc8.android.app.ui.view.TokenImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        // These four icon fields and frameLayout are superclass fields filled from slots 0 to 4.
        // Their tags are cleared because those five views are the ones found by tag rather than by
        // id.
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.arrowIcon.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which executeBindings matches with the 0x5 mask.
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
            // Id 3 must carry a ShopItem, despite the setter's name.
            setBalance((app.shop.ShopItem) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalance(@Nullable app.shop.ShopItem Balance) {
        this.walletState = Balance;
        synchronized(this) {
            // ORs in 0x1 so a pending full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the id setVariable uses for this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.container = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so later setBalance calls set fresh bits and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shop.ShopItem balance = this.walletState;
        java.lang.String arrowIconSource = null;
        java.lang.String levelIconSource = null;

        // Flags 0x1 (item changed) or 0x4 (full rebind) both give a nonzero result with 0x5; zero
        // flags skip the reads.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves both sources null, and those nulls are still passed to the loads
            // below.
            if (balance != null) {
                arrowIconSource = balance.getArrowIcon();
                levelIconSource = balance.getLevelIcon();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same level icon source is loaded into all three level icon views. Only the arrow
            // view gets a different source.
            ViewBindings.loadImage(this.iconOne, levelIconSource);
            ViewBindings.loadImage(this.iconTwo, levelIconSource);
            ViewBindings.loadImage(this.iconThree, levelIconSource);
            ViewBindings.loadImage(this.arrowIcon, arrowIconSource);
        }
    }

    // dirty flags: 0x1L balance changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
