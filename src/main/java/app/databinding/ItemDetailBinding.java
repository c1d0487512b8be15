/*
 * Connects a detail layout with 20 slots to the DetailStatsBinding base. The root in slot 0 is
 * handed to the superclass, where it becomes the frame2 field. mapBindings gathers the root and 19
 * id-matched views, and the constructor passes all of them on, clears frame2's tag and queues a
 * rebind. setVariable accepts a PromoAction and a footer view and stores them in inherited fields.
 * executeBindings binds neither value and only clears dirtyFlags, which the instance lock guards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.items.PromoAction;

public class ItemDetailBinding extends DetailStatsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nineteen ids map to slots 1 through 19. Slot 0 is the root and needs no id.
        sViewsWithIds.put(2131363252, 1);
        sViewsWithIds.put(2131363533, 2);
        sViewsWithIds.put(2131363254, 3);
        sViewsWithIds.put(2131363807, 4);
        sViewsWithIds.put(2131363255, 5);
        sViewsWithIds.put(2131362251, 6);
        sViewsWithIds.put(2131363200, 7);
        sViewsWithIds.put(2131363288, 8);
        sViewsWithIds.put(2131363375, 9);
        sViewsWithIds.put(2131362255, 10);
        sViewsWithIds.put(2131362252, 11);
        sViewsWithIds.put(2131362254, 12);
        sViewsWithIds.put(2131363532, 13);
        sViewsWithIds.put(2131362341, 14);
        sViewsWithIds.put(2131363090, 15);
        sViewsWithIds.put(2131363091, 16);
        sViewsWithIds.put(2131363374, 17);
        sViewsWithIds.put(2131362053, 18);
        // Slot 19 is the highest, so the bindings array below is sized 20.
        sViewsWithIds.put(2131362054, 19);
    }
    // dirty flag
    private long dirtyFlags = -1;

    public ItemDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 20 slots: the root plus 19 mapped views. sIncludes is null, so no include lookups
        // happen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // All 20 slots are passed, the root among them as the twelfth argument, following the
        // superclass parameter order rather than slot order. A mismatched cast, for example if
        // slot 5 is not an OutlinedTextView, throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.OutlinedTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // frame2 is the root from slot 0, so this untags the root after mapping.
        this.frame2.setTag(null);
        this.setRootTag(root);
        // Moves the flags from -1 to 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only value invalidateAll ever writes here.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending as long as any bit remains; only executeBindings resets the flags to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 carries a PromoAction and id 4 a View. Passing id 3 with an object of another type
        // throws ClassCastException at this cast.
        if (3 == variableId) {
            setItem((PromoAction) variable);
        }
        else if (4 == variableId) {
            setFooterView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable final PromoAction Item) {
        // The PromoAction is stored in the inherited model field. No dirty bit or rebind follows.
        this.model = Item;
    }

    public void setFooterView(@Nullable final android.view.View FooterView) {
        // The footer view goes into the inherited rootView field.
        this.rootView = FooterView;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from variables; only the dirty flags are cleared
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable local fields were declared, so there are no changes to report.
        return false;
    }
}
