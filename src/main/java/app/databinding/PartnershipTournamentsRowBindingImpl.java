/*
 * Binds a partnership tournament row. The constructor maps the tree into a seven-slot array,
 * passes a card view, three images and two texts to the superclass, keeps the root frame
 * privately, tags the root and marks the binding fully dirty. setVariable sends id 3 to a setter
 * that stores a flag in visible and id 4 to one that stores a view in contentView. executeBindings
 * only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class PartnershipTournamentsRowBindingImpl extends PartnershipTournamentsRowBinding {

    private final FrameLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Six view ids are mapped to slots 1 to 6, leaving slot 0 for the root. The array size of 7 in
     * the constructor must cover the highest slot.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131362139, 1);
        viewIds.put(2131362030, 2);
        viewIds.put(R.id.image, 3);
        viewIds.put(2131363778, 4);
        viewIds.put(R.id.title, 5);
        viewIds.put(2131362289, 6);
    }

    public PartnershipTournamentsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private PartnershipTournamentsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes before
        // slot 1, and slot 6 comes before slots 3 to 5.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (CardView) bindings[1],
                (TextView) bindings[6], (ImageView) bindings[3], (TextView) bindings[5],
                (ImageView) bindings[4]);

        this.mboundView0 = (FrameLayout) bindings[0];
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (3 == variableId) {
            setLoading((Boolean) variable);
            variableSet = true;
        } else if (4 == variableId) {
            setView((View) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(java.lang.Boolean Loading) {
        this.visible = Loading;
    }

    public void setView(android.view.View View) {
        this.contentView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
