/*
 * Binds the technical-win result screen and pads its bottom container using the fragment's
 * context. Construction maps nine slots, keeps the root and bottom containers as local fields and
 * clears their binding tags. invalidateAll then sets bit 0x4 and schedules a rebind. setFragment
 * adds bit 0x2 and schedules another rebind. executeBindings takes and clears the flags under the
 * lock, reads the fragment's context and passes it to ViewBindings.applyPadding when either bit is
 * set.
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

import com.syvaza.arc8.android.app.ui.fragment.TechnicalWinFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.game.BattleResultPlayerView;

import app.util.ViewBindings;
import app.viewmodel.TechnicalWinViewModel;

public class TechnicalWinBinding extends TechnicalWinFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362593, 2);
        sViewsWithIds.put(2131362590, 3);
        sViewsWithIds.put(2131362595, 4);
        sViewsWithIds.put(2131362406, 5);
        sViewsWithIds.put(2131362971, 6);
        sViewsWithIds.put(2131363194, 7);
        sViewsWithIds.put(2131362179, 8);
    }

    // views
    private final LinearLayout bottomContainer;
    private final FrameLayout rootContainer;

    public TechnicalWinBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 and 1 are the tag-mapped containers; slots 2 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TechnicalWinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ButtonView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[4], (BattleResultPlayerView) bindings[6], (BattleResultPlayerView) bindings[7]
        );
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[1];
        // Both containers were found by tag, so each tag is cleared once mapping is done.
        this.bottomContainer.setTag(null);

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
        if (6 == variableId) {
            setViewModel((TechnicalWinViewModel) variable);
        } else if (2 == variableId) {
            setFragment((TechnicalWinFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TechnicalWinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setFragment(TechnicalWinFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 0x2 flags the fragment change; it falls inside the 0x6 mask that executeBindings
            // uses.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fragment fragment = this.fragment;
        Context fragmentGetContext = null;

        // 0x6 = 0x2 | 0x4. For example, flags of 0x2 after setFragment give 0x2 & 0x6 = 2, so the
        // context is read. A value of 0x1, which no setter here sets, would skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            // A missing fragment leaves the context null, and that null is what applyPadding
            // receives.
            if (fragment != null) {
                // read fragment.getContext()
                fragmentGetContext = fragment.getContext();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Padding is reapplied on every full rebind and every fragment change.
            ViewBindings.applyPadding(this.bottomContainer, fragmentGetContext);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
