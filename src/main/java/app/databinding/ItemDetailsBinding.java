/*
 * Holds a league item layout of nine mapped views and stores an item and a target view in
 * superclass fields. The constructor gathers views through sViewIds and passes eight of them to
 * the superclass in that class's own parameter order. It then marks everything dirty and requests
 * a rebind. The setters only store references, and executeBindings clears the dirty flags without
 * writing any view, so the dirty state matters only to hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDetailsBinding extends LeagueItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362777, 1);
        sViewIds.put(2131363171, 2);
        sViewIds.put(2131363500, 3);
        sViewIds.put(2131362507, 4);
        sViewIds.put(2131363747, 5);
        sViewIds.put(2131363172, 6);
        sViewIds.put(2131363170, 7);
        sViewIds.put(2131363357, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public ItemDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 plus the eight ids mapped in sViewIds, so each id's
        // value must stay within 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewIds));
    }
    private ItemDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 4, 1, 7, 2, 6, 8, 3, 5. Changing this
        // list or sViewIds without the other hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // Only ids 4 and 3 are accepted. Any other id returns false with no field changed, and a
        // value of the wrong type throws ClassCastException from the cast.
        if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else if (3 == variableId) {
            setItem((league.League) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTargetView(@Nullable android.view.View TargetView) {
        this.actionView = TargetView;
    }
    public void setItem(@Nullable league.League Item) {
        this.viewState = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
