/*
 * Connects a row layout with seven slots to the FoodRowBinding base. The root view in slot 0 goes
 * to the superclass as its container field instead of to a field of this class. The constructor
 * collects views with mapBindings, passes them on in the superclass parameter order, clears the
 * root's tag and queues a rebind through invalidateAll. setVariable accepts a VirtualToken and a
 * badge view, but executeBindings binds nothing from them and only resets dirtyFlags, which the
 * instance lock guards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FoodRowBindingImpl extends FoodRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 come from these ids. Slot 0 is the root and needs no entry.
        sViewsWithIds.put(2131362539, 1);
        sViewsWithIds.put(2131362550, 2);
        sViewsWithIds.put(2131362564, 3);
        sViewsWithIds.put(2131362486, 4);
        sViewsWithIds.put(2131362547, 5);
        sViewsWithIds.put(2131362546, 6);
    }
    // dirty flag
    private long dirtyFlags = -1;

    public FoodRowBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size of 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FoodRowBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // bindings[0], the root, is the third argument here. A cast that does not match the
        // inflated view throws ClassCastException when the row is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // container holds the root view, so this clears the root's tag once mapping is done.
        this.container.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the whole layout dirty. hasPendingBindings reports true until
                // executeBindings sets the flags back to zero.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes sure a flag set by invalidateAll on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 sets the token and id 4 the badge view. Other ids store nothing and return false.
        if (3 == variableId) {
            setVirtualToken((com.syvaza.arc8.android.app.model.currency.VirtualToken) variable);
        }
        else if (4 == variableId) {
            setBadgeView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVirtualToken(@Nullable final com.syvaza.arc8.android.app.model.currency.VirtualToken VirtualToken) {
        // Only stores the value in the inherited token field. No dirty bit or rebind follows.
        this.token = VirtualToken;
    }

    public void setBadgeView(@Nullable final android.view.View BadgeView) {
        // The badge view is stored in the inherited rootView field.
        this.rootView = BadgeView;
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
        // Zero local fields were declared to the superclass, so no change is ever claimed.
        return false;
    }
}
