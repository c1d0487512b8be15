/*
 * Binds a list of earners to a chart view that is also the layout's root. There is no id map, so
 * mapBindings returns a single slot holding the chart view. setEarners stores the list, sets dirty
 * bit 0x1, notifies property 3 and requests a rebind. executeBindings then hands the stored list
 * to ViewBindings.bindTopEarners. setView only stores its argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ViewBindings;

import java.util.ArrayList;

public class TopEarnersChartBinding extends ListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no view ids to map, the only view this binding holds is the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView chartView;

    public TopEarnersChartBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // One slot, the root chart view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TopEarnersChartBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        super(bindingComponent, root, 0
             );
        // The chart is both the root and the bound view, so the superclass constructor takes no
        // views.
        this.chartView = (com.syvaza.arc8.android.app.ui.view.common.TopEarnersChartView) bindings[0];
        this.chartView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // The raw ArrayList cast accepts a list of any element type; only a non-list value
            // makes it throw.
            setEarners((ArrayList) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEarners(@Nullable ArrayList Earners) {
        this.items = Earners;
        synchronized(this) {
            // ORs in the change bit so that a pending 0x4 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Defers the chart update to executeBindings instead of binding immediately.
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.container = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setEarners call during this pass schedules a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList earners = this.items;

        // Runs when either the change bit or the full-rebind bit is set. For example, flags 0x1
        // give 0x1 & 0x5 = 1, so the chart rebinds. There is no null check, so a null list is
        // passed as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.bindTopEarners(this.chartView, earners);
        }
    }

    // dirty flags: 0x1L earners changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
