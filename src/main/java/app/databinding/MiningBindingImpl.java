/*
 * Concrete binding for the mining layout. The constructor walks the inflated tree once through
 * mapBindings, using the id table below to fill nine slots, then passes eight views to
 * MiningBinding and keeps the root FrameLayout. The two variables are stored without marking
 * anything dirty, and executeBindings only clears the flags, so setting a variable updates no view
 * by itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class MiningBindingImpl extends MiningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_panel, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.bottom_panel, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.view_list, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.footer_panel, 8);
    }

    /**
     * Starts at -1, so every bit is set, but the constructor's invalidateAll call replaces it with
     * 0x4 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public MiningBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MiningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.LinearLayout) bindings[5]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the data binding runtime find
        // this binding again from the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only flag this class sets. requestRebind schedules executeBindings, which
            // clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings pass, because nothing
            // else in this class sets a flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the numeric variable id: 6 selects the view model and 2 selects the
        // fragment. Any other id returns false so the caller knows this layout has no such
        // variable. A value of the wrong type makes the cast throw ClassCastException.
        if (6 == variableId) {
            setViewModel((app.viewmodel.MiningViewModel) variable);
        } else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.MiningFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so this
        // always reports no change.
        return false;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.MiningFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.MiningViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
