/*
 * Binds a shop item card to the views held by BoxFoodItemBindingBase and writes the item's name
 * into title and its description into boxPriceAmount. setItem stores the item, sets dirty bit 0x1,
 * notifies property 3 and asks for a rebind, while invalidateAll sets bit 0x4 instead.
 * executeBindings takes and clears the flags under the object lock, then copies the two texts if
 * either bit is set. The click view passed to setOnClickView is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.box.BoxFoodView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView;

import app.shop.ShopItem;

public class BoxFoodItemBinding extends BoxFoodItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to a slot in the 25-entry bindings array. Slot 0 (the root) and
     * slots 1 and 2 (title and boxPriceAmount) are not listed, because mapBindings finds those
     * views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363430, 3);
        sViewsWithIds.put(2131362576, 4);
        sViewsWithIds.put(2131362577, 5);
        sViewsWithIds.put(2131362575, 6);
        sViewsWithIds.put(2131363308, 7);
        sViewsWithIds.put(2131362579, 8);
        sViewsWithIds.put(2131362581, 9);
        sViewsWithIds.put(2131362578, 10);
        sViewsWithIds.put(2131362580, 11);
        sViewsWithIds.put(2131363310, 12);
        sViewsWithIds.put(2131363306, 13);
        sViewsWithIds.put(2131363309, 14);
        sViewsWithIds.put(2131363054, 15);
        sViewsWithIds.put(2131362706, 16);
        sViewsWithIds.put(2131362093, 17);
        sViewsWithIds.put(2131362340, 18);
        sViewsWithIds.put(2131362341, 19);
        sViewsWithIds.put(2131363286, 20);
        sViewsWithIds.put(2131362834, 21);
        sViewsWithIds.put(2131362342, 22);
        sViewsWithIds.put(2131362339, 23);
        sViewsWithIds.put(2131362338, 24);
    }
    private final FrameLayout mboundView0;

    public BoxFoodItemBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root, the two tagged text views and the 22 mapped ids in slots 3 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BoxFoodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BoxFoodView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TokenImageView) bindings[10]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[9]
            , (CurrencyView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[20]
            , (TokenImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[12]
            , (CardView) bindings[3]
            );
        // boxPriceAmount, the root and title are the tagged views. Each tag is cleared once the
        // view is held in a field.
        this.boxPriceAmount.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit. executeBindings tests it together with the item
                // bit 0x1 through the mask 0x5, so this alone rewrites both texts.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 carries the ShopItem and id 4 the click view; any other id leaves variableSet
        // false.
        if (3 == variableId) {
            setItem((ShopItem) variable);
        }
        else if (4 == variableId) {
            setOnClickView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ShopItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records that the item changed, so the next pass reads the new item's name
            // and description.
            dirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that property id 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setOnClickView(View OnClickView) {
        this.mOnClickView = OnClickView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under one lock. A setItem call made while this pass runs
            // then sets its bit again for the following pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringValueTitle = null;
        // Reads mItem once into a local, so both texts in this pass come from the same item even
        // if setItem runs meanwhile.
        ShopItem item = mItem;
        String stringValueName = null;

        // Example: after only setItem the flags are 0x1, and 0x1 & 0x5 is 1, so the texts are
        // read. After invalidateAll they are 0x4, and 0x4 & 0x5 is 4, so they are read as well.
        if (((dirtyFlags & 0x5L) != 0) && (item != null)) {
            stringValueName = item.getDescription();
            stringValueTitle = item.getName();
        }
        // Kept apart from the null check. With a null item both strings stay null and the views
        // are still set, so they get null rather than keeping a previous item's text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.boxPriceAmount, stringValueName);
            TextViewBindingAdapter.setText(this.title, stringValueTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
