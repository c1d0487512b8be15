/*
 * Binds a shop item to a season pass card. Its description, name and background image are written
 * to five of the twenty-one views, and the other views are only looked up. setCard stores the
 * item, sets bit 1 and requests a rebind, and invalidateAll sets bit 4. executeBindings writes the
 * values whenever either bit is pending. setTargetView only stores its view and does not cause a
 * rebind.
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

import app.shop.ShopItem;
import app.util.ViewBindings;

public class SeasonPassRowBindingImpl extends SeasonPassRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 6 to 20. Slots 0 to 5 are the root and the five views whose tags the
        // constructor clears, all found through those tags.
        sViewsWithIds.put(2131363430, 6);
        sViewsWithIds.put(2131363308, 7);
        sViewsWithIds.put(2131362579, 8);
        sViewsWithIds.put(2131362581, 9);
        sViewsWithIds.put(2131362578, 10);
        sViewsWithIds.put(2131362580, 11);
        sViewsWithIds.put(2131363310, 12);
        sViewsWithIds.put(2131363306, 13);
        sViewsWithIds.put(2131363309, 14);
        sViewsWithIds.put(2131362340, 15);
        sViewsWithIds.put(2131362341, 16);
        sViewsWithIds.put(2131363286, 17);
        sViewsWithIds.put(2131362342, 18);
        sViewsWithIds.put(2131362339, 19);
        sViewsWithIds.put(2131362338, 20);
    }
    // views
    private final FrameLayout mboundView0;
    // dirty flags
    private  long mDirtyFlags = -1L;
    public SeasonPassRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots in all: the root, five tagged views and fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    private SeasonPassRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's declared order, so a slot can sit far
        // from its index; slot 20, for example, comes second.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TokenImageView) bindings[10]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TokenImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[12]
            , (CardView) bindings[6]
            );
        this.primaryText.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointsText.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 3 expects a ShopItem and id 4 a View. A value of the wrong type throws
            // ClassCastException, and an unknown id returns false.
            if (3 == variableId) {
                setCard((ShopItem) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(ShopItem Card) {
        this.mCard = Card;
        synchronized(this) {
            // Bit 1 marks a new card; executeBindings acts on it through mask 5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setTargetView(android.view.View TargetView) {
        // Stored in the inherited mContainer field with no dirty bit, so it causes no rebind.
        this.mContainer = TargetView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setCard that runs during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cardDescription = null;
        String cardNamePointsName = null;
        String cardBackgroundImage = null;
        ShopItem card = mCard;

        // Mask 5 covers bit 1 or bit 4. With a null card all three strings stay null, and they are
        // still written in the block below.
        if ((dirtyFlags & 0x5L) != 0) {



                if (card != null) {
                    cardDescription = card.getDescription();
                    cardNamePointsName = card.getName();
                    cardBackgroundImage = card.getBackgroundImage();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, cardDescription);
            // The same background image URL is loaded into all three icons.
            ViewBindings.loadImage(this.iconOne, cardBackgroundImage);
            ViewBindings.loadImage(this.iconTwo, cardBackgroundImage);
            ViewBindings.loadImage(this.iconThree, cardBackgroundImage);
            // The card's name goes to pointsText, while its description went to primaryText above.
            TextViewBindingAdapter.setText(this.pointsText, cardNamePointsName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
