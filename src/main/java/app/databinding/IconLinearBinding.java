/*
 * Binds a LinearLayout root with three id-mapped children, and routes a Boolean and a View
 * variable into inherited fields. The constructor maps a four-slot array, passes slots 1 to 3 to
 * the superclass, keeps slot 0 as the root, then calls invalidateAll. The lock on this object
 * guards mDirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * tests.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IconLinearBinding extends ImageListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids take slots 1 to 3. The constructor reads those slots by number.
        sViewsWithIds.put(2131363863, 1);
        sViewsWithIds.put(2131362015, 2);
        sViewsWithIds.put(2131362783, 3);
    }
    /**
     * All bits start set, so a new binding reports pending work until executeBindings clears the
     * flags.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true. Here it becomes 4 until the
            // requested rebind clears it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 becomes the Boolean and id 4 the View. An unknown id returns false and leaves both
        // fields untouched.
        if (3 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // Stores into the inherited mSelected. Nothing is marked dirty, so no rebind follows.
        this.mSelected = Selected;
    }

    public void setBoundView(@Nullable android.view.View BoundView) {
        // The View variable is kept in the inherited mItemView field.
        this.mItemView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist (the count passed to super is 0), so this never reports a change.
        switch(localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    public IconLinearBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots: the root at 0 and the ids at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 2 (ImageView), 3 (LinearLayout), 1
        // (LinearLayout).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
