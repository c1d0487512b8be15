/*
 * Concrete binding for a layout whose root FrameLayout holds one YourStandingView. The constructor
 * maps two slots, passes the standing view up to YourStandingBinding and keeps the root for
 * itself. setVariable routes variable ids 3 and 4 to setItems and setHostView, which store values
 * in inherited fields without setting a dirty bit. executeBindings only clears the flags, so
 * storing a value changes no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

import java.util.ArrayList;

public class StandingBinding extends YourStandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public StandingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 2: slot 0 for the root and slot 1 for the view listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.syvaza.arc8.android.app.ui.view.season.YourStandingView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only flag this class sets. Before this call mDirtyFlags held -1, and
            // requestRebind leads to executeBindings, which resets it to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // The raw ArrayList cast accepts a list of any element type. A value that is not an
            // ArrayList throws ClassCastException, while null is stored as null.
            setItems((ArrayList) variable);
        } else if (4 == variableId) {
            setHostView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItems(@Nullable ArrayList Items) {
        this.items = Items;
    }

    /**
     * Stores the view in the inherited container field only. No flag is set and no rebind is
     * requested.
     */
    public void setHostView(@Nullable android.view.View HostView) {
        this.container = HostView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
