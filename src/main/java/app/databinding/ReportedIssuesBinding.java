/*
 * Binds the reported issues screen. The constructor maps three slots, passes the action bar and
 * the recycler view to the parent, keeps the container locally, clears its binding tag and
 * schedules a rebind. The fragment and view model setters only store references. executeBindings
 * reads neither, so a rebind just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.ReportedIssuesFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

import app.viewmodel.ReportedIssuesViewModel;

public class ReportedIssuesBinding extends ReportedIssuesFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363372, 1);
        sViewsWithIds.put(2131361847, 2);
    }

    // views
    private final FrameLayout container;

    public ReportedIssuesBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the tagged container at 0, the recycler view at 1 and the action bar at 2,
        // mapped through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportedIssuesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ActionBar) bindings[2], (RecyclerView) bindings[1]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; it stays set until executeBindings runs.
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
        // Id 6 goes to the view model and id 2 to the fragment; other ids return false.
        if (6 == variableId) {
            setViewModel((ReportedIssuesViewModel) variable);
        } else if (2 == variableId) {
            setFragment((ReportedIssuesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReportedIssuesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setFragment(ReportedIssuesFragment fragment) {
        // Stores the reference without setting a dirty bit or requesting a rebind, because no view
        // reads it.
        this.fragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
