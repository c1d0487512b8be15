/*
 * Connects a titled list layout with eight slots to the ContentListBinding base. mapBindings
 * gathers a FrameLayout root and seven id-matched views. The constructor passes the seven views to
 * the superclass in its parameter order, keeps and untags the root, and queues a rebind.
 * setVariable accepts a Boolean and a banner view and stores them in inherited fields.
 * executeBindings reads neither and only clears dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class TitledListBinding extends ContentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.title takes slot 1, and the literal ids fill slots 2 to 7. Both forms are plain int
        // keys.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131362369, 2);
        sViewsWithIds.put(2131362370, 3);
        sViewsWithIds.put(2131362758, 4);
        sViewsWithIds.put(2131363053, 5);
        sViewsWithIds.put(2131363848, 6);
        sViewsWithIds.put(2131362567, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public TitledListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 8 is the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitledListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 means no observable local fields. Slot 7 is cast only to View, so any view type is
        // accepted there, while the others must match or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        // The root is held here because it is not among the superclass arguments.
        this.root = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared after mapping.
        this.root.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 carries the Boolean and id 4 the banner view. Other ids return false.
        if (3 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setBannerView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExpanded(@Nullable final java.lang.Boolean Expanded) {
        // The Boolean is stored in the inherited selected field, with no rebind.
        this.selected = Expanded;
    }

    public void setBannerView(@Nullable final android.view.View BannerView) {
        // The banner view goes into the inherited rootView field.
        this.rootView = BannerView;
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
        // Zero local fields were declared, so there is nothing to report.
        return false;
    }
}
