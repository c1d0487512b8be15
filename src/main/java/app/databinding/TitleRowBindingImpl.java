/*
 * Binds a title string into a TitleView inside a LinearLayout row; an ImageView in the row is
 * found by id but is not bound. setTitle stores the string, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the monitor and calls ViewBindings.bindTitle
 * when bit 0x1 or the full-rebind bit 0x4 is set. setActionView only stores a view in mView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.TitleView;

import app.util.ViewBindings;

public class TitleRowBindingImpl extends TitleRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, in slot 2; the TitleView in slot 1 is reached by its
        // binding tag.
        sViewsWithIds.put(2131363374, 2);
    }
    private final LinearLayout rootLayout;

    public TitleRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the ImageView and slot 1 to the TitleView, in the order the base
        // constructor expects.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TitleView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only views reached by tag have their tag cleared; the image found by id keeps its own.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the mask 0x5 in executeBindings, so the title is rebound even when
                // setTitle was never called.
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
        // Id 3 routes to setTitle and id 4 to setActionView; any other id returns false. A
        // non-String value throws ClassCastException.
        if (3 == variableId) {
            setTitle((String) variable);
        }
        else if (4 == variableId) {
            setActionView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            // ORed in, so a full rebind that is already pending (0x4) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the view only; no dirty bit is set and nothing is rebound.
     */
    public void setActionView(View actionView) {
        this.mView = actionView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the same lock means a setTitle that runs during this pass
            // sets 0x1 again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        String title = mTitle;

        // 0x5: the title changed or a full rebind was requested
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setTitle("A") the flags are 0x1, and 0x1 & 0x5 = 0x1, so "A" is
            // bound; a null title is passed on as null.
            ViewBindings.bindTitle(this.titleView, title);
        }
    }
    // all bits set until the first binding pass; 0x4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
