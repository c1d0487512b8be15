/*
 * Binds a label layout that holds one text view inside a container. Only the text view goes to the
 * parent constructor, so the container is kept as a private field here, and the constructor then
 * schedules a rebind. setTitle stores the string in the inherited text field, but executeBindings
 * only clears the dirty flags, so the text view is not updated from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LabelBinding extends TextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362487, 1);
    }

    // views
    private final LinearLayout container;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the tagged container at 0 and the text view at 1, mapped through the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the container.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 sets the title and id 4 the label view; any other id returns false.
        if (3 == variableId) {
            setTitle((String) variable);
        } else if (4 == variableId) {
            setLabelView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.text = Title;
    }

    public void setLabelView(View LabelView) {
        this.root = LabelView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the title here, so the flags are only reset.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
