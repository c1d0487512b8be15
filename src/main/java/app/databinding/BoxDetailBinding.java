/*
 * Maps the box detail layout but binds no values to it. The constructor maps fourteen views, hands
 * them to BoxFoodBinding, tags the root and calls invalidateAll, and executeBindings only clears
 * the dirty flags. setVariable accepts id 3 for a ShopItem and id 4 for a placeholder View. Their
 * setters store the value without setting a dirty bit or requesting a rebind, so the layout does
 * not change when they are called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.box.BoxFoodView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.shop.ShopItem;

public class BoxDetailBinding extends BoxFoodBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 are filled by id; slot 0 is not in this table and is passed on as a
        // FrameLayout.
        sViewsWithIds.put(R.id.overlayFrame, 1);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 2);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.description, 3);
        sViewsWithIds.put(R.id.badgeLayout, 4);
        sViewsWithIds.put(R.id.buttonLayout, 5);
        sViewsWithIds.put(R.id.tokensLayout, 6);
        sViewsWithIds.put(R.id.tokenContainer, 7);
        sViewsWithIds.put(R.id.token, 8);
        sViewsWithIds.put(R.id.pointContainer, 9);
        sViewsWithIds.put(R.id.pointLayout, 10);
        sViewsWithIds.put(R.id.pointText, 11);
        sViewsWithIds.put(R.id.pointImage, 12);
        sViewsWithIds.put(R.id.monsterCountText, 13);
    }

    public BoxDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count: slot 0 plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BoxDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor's parameters, not slot numbers: slot 11 goes
        // first and slot 0 thirteenth. Each cast throws ClassCastException at construction if the
        // view in that slot has another type.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (BoxFoodView) bindings[4]
            , (ButtonView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[1]
            , (TokenImageView) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            );
        this.overlayFrame.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x4; the next executeBindings
        // clears it and binds nothing.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings. Because setItem and
        // setPlaceholder never set a bit, it then stays false until invalidateAll is called again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((ShopItem) variable);
        }
        else if (4 == variableId) {
            setPlaceholder((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Stores the item in the inherited field mItem only; no flag is set and no rebind is
     * requested.
     */
    public void setItem(ShopItem Item) {
        this.mItem = Item;
    }
    public void setPlaceholder(View Placeholder) {
        this.mPlaceholder = Placeholder;
    }
}
