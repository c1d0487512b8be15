/*
 * Holds a row layout made of three linear layouts inside a root linear layout, with no values
 * written to any view. setHighlighted stores its Boolean in the superclass field visible, and
 * setAnchorView stores its view in contentView. Neither setter marks the binding dirty, so
 * executeBindings only clears the flags that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LinearRowBinding extends TripleLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps listed view ids to slots 1 to 3; slot 0 is the root layout, whose tag the
        // constructor clears.
        sViewsWithIds.put(2131362336, 1);
        sViewsWithIds.put(2131363719, 2);
        sViewsWithIds.put(2131363846, 3);
    }
    // views
    private final android.widget.LinearLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public LinearRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 must be one more than the highest slot used (3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LinearRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root layout is kept in this class and its locating tag is removed.
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes hasPendingBindings true until executeBindings runs.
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
        // Variable id 3 carries a Boolean and id 4 a view; other ids return false.
        if (3 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHighlighted(Boolean Highlighted) {
        // The Boolean may be null, and it is stored as given; no rebind follows.
        this.visible = Highlighted;
    }
    public void setAnchorView(View AnchorView) {
        this.contentView = AnchorView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on the variables, so clearing the flags is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
