/*
 * Binds a layout with two matching sets of lock badge views, each set holding a badge, a layout,
 * images and a text. The constructor maps the tree into an 11-slot array, passes ten views to the
 * superclass in pairs, keeps the root linear layout privately, tags the root and marks everything
 * dirty. setVariable sends id 3 to a setter that stores a flag in locked and id 4 to one that
 * stores a view in rootView. executeBindings clears the dirty flags without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.LockBadgeView;

public class LockBadgeBinding extends LockedItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 1 to 5 and 6 to 10 hold matching views, and each pair is passed side by side. For
     * example, slots 3 and 8 are the two LockBadgeViews.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131363142, 1);
        viewIds.put(2131363148, 2);
        viewIds.put(2131362780, 3);
        viewIds.put(2131363362, 4);
        viewIds.put(2131363150, 5);
        viewIds.put(2131363143, 6);
        viewIds.put(2131363149, 7);
        viewIds.put(2131362781, 8);
        viewIds.put(2131363363, 9);
        viewIds.put(2131363151, 10);
    }

    public LockBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, includedLayouts, viewIds
        ));
    }

    private LockBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LockBadgeView) bindings[3], (LockBadgeView) bindings[8],
                (LinearLayout) bindings[1], (LinearLayout) bindings[6], (ImageView) bindings[2],
                (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[10],
                (ImageView) bindings[4], (ImageView) bindings[9]);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts as true and is cleared only in the fallback branch, so ids 3 and 4 return true
        // and any other id returns false.
        boolean variableSet = true;
        if (3 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(java.lang.Boolean Loading) {
        // Stores the flag only. It sets no dirty bit and requests no rebind.
        this.locked = Loading;
    }

    public void setView(android.view.View View) {
        this.rootView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
