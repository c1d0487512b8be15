/*
 * Concrete binding for the five-image layout. Its public constructor runs mapBindings over the
 * view tree to fill a six-slot array. The private constructor then hands slots 1 to 5 to the base
 * class as avatar1 to avatar5 and keeps slot 0 as the root FrameLayout. The held view is the only
 * variable, and setVariable routes it in. executeBindings writes no view and only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class FiveImagesBindingImpl extends FiveImagesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // mapBindings matches each key against the views in the tree. The value is the slot in the
        // result array, here 1 through 5 in order.
        sparseIntArray.put(2131362016, 1);
        sViewsWithIds.put(2131362017, 2);
        sViewsWithIds.put(2131362018, 3);
        sViewsWithIds.put(2131362019, 4);
        sViewsWithIds.put(2131362020, 5);
    }

    public FiveImagesBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the array size: one root slot plus the five keyed slots.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only dirty value this binding sets. After construction, hasPendingBindings
            // returns true until executeBindings resets the flags to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 4 is accepted. Any other id returns false so the caller knows the value
        // was not taken, and a non-null value that is not a View makes the cast throw
        // ClassCastException.
        if (4 != i) {
            return false;
        }
        setView((View) obj);
        return true;
    }

    @Override
    public void setView(@Nullable View view) {
        this.mView = view;
    }

    private FiveImagesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (ImageView) objArr[2], (ImageView) objArr[3], (ImageView) objArr[4], (ImageView) objArr[5]);
        // -1 sets every bit. invalidateAll at the end of this constructor overwrites it with 2 and
        // requests a rebind.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
