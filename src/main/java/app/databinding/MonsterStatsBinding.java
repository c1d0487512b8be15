/*
 * Binds the monster stats screen and pads its overlay container using the fragment's context. The
 * constructor maps 19 slots and keeps the content and overlay containers as local fields.
 * invalidateAll then sets bit 0x4 and schedules a rebind. setFragment sets bit 0x1 and requests
 * another rebind. executeBindings snapshots and clears the flags under the lock, then applies
 * padding when either bit is set. setViewModel only stores the reference and marks nothing dirty.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.ui.fragment.MonsterStatsFragment;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterStatsView;

import app.util.ViewBindings;
import app.viewmodel.MonsterFoodStatsViewModel;

public class MonsterStatsBinding extends MonsterStatsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363017, 2);
        sViewsWithIds.put(2131362570, 3);
        sViewsWithIds.put(2131362156, 4);
        sViewsWithIds.put(2131361888, 5);
        sViewsWithIds.put(2131363034, 6);
        sViewsWithIds.put(2131363138, 7);
        sViewsWithIds.put(2131362692, 8);
        sViewsWithIds.put(2131363040, 9);
        sViewsWithIds.put(2131363039, 10);
        sViewsWithIds.put(2131363041, 11);
        sViewsWithIds.put(2131363494, 12);
        sViewsWithIds.put(2131362135, 13);
        sViewsWithIds.put(2131362136, 14);
        sViewsWithIds.put(2131362134, 15);
        sViewsWithIds.put(2131363492, 16);
        sViewsWithIds.put(2131363030, 17);
        sViewsWithIds.put(2131363045, 18);
    }

    // views
    private final FrameLayout contentContainer;
    private final FrameLayout overlayContainer;

    public MonsterStatsBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: 0 and 1 are the tagged containers, and 2 to 18 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MonsterStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[15], (ImageView) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[4], (FragmentContainerView) bindings[3], (LinearLayout) bindings[8], (ImageView) bindings[2], (ImageView) bindings[17], (TextView) bindings[6], (ImageView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[11], (MonsterStatsView) bindings[18], (TextView) bindings[7], (TextView) bindings[16], (LinearLayout) bindings[12]
        );
        this.contentContainer = (FrameLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.overlayContainer = (FrameLayout) bindings[1];
        // Both containers are found by tag, so both tags are cleared after mapping.
        this.overlayContainer.setTag(null);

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
        if (2 == variableId) {
            setFragment((MonsterStatsFragment) variable);
        } else if (6 == variableId) {
            setViewModel((MonsterFoodStatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(MonsterStatsFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 0x1 records a fragment change so that the 0x5 mask in executeBindings picks it
            // up.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that variable id 2 changed, then schedules the rebind that reapplies
        // padding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MonsterFoodStatsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment fragment = this.fragment;
        Context fragmentGetContext = null;

        // Mask 0x5 covers bit 0x1 from setFragment and bit 0x4 from invalidateAll. For example,
        // after construction the flags are 0x4, and 0x4 & 0x5 = 4, so padding is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            // If no fragment is set yet, the context stays null and null is passed on.
            if (fragment != null) {
                // read fragment.getContext()
                fragmentGetContext = fragment.getContext();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on every full rebind and every fragment change, using whatever context was read
            // above.
            ViewBindings.applyPadding(this.overlayContainer, fragmentGetContext);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
