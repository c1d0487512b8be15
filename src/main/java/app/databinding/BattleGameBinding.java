/*
 * Binds a game screen layout. Construction walks the inflated view tree once, casts six found
 * views into the parent binding's fields, then marks everything dirty and schedules a rebind. The
 * fragment and view model are stored through setVariable or the typed setters, but no view reads
 * them, so executeBindings only clears the dirty flags. mDirtyFlags is the one piece of shared
 * state and is guarded by the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.GameFragment;
import com.syvaza.arc8.android.app.ui.view.game.SearchingOpponentBattleView;
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView;
import com.syvaza.arc8.android.app.ui.view.game.dialog.BattleDialogsView;
import com.syvaza.arc8.android.app.ui.view.mininGame.GameplayToolbarView;
import com.syvaza.arc8.android.app.R;

import app.viewmodel.BattleSearchPresenter;

public class BattleGameBinding extends GameFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array. Slot 0 has no entry here; mapBindings
        // fills it from the container's binding tag.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(2131363488, 2);
        sViewsWithIds.put(2131362598, 3);
        sViewsWithIds.put(2131362320, 4);
        sViewsWithIds.put(2131362758, 5);
    }

    public BattleGameBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 for the tagged container, plus 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BattleGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BattleDialogsView) bindings[4], (GameplayToolbarView) bindings[3], (RecyclerView) bindings[5], (FrameLayout) bindings[0], (SearchingOpponentBattleView) bindings[2], (UsedWebView) bindings[1]
        );
        // The tag only marked the view for mapBindings, so clearing it once mapping is done leaves
        // the tag free.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone marks a full rebind. It replaces the all-ones value that the field
            // initializer set right after the super constructor returned.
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
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout.
        if (6 == variableId) {
            setViewModel((BattleSearchPresenter) variable);
        } else if (2 == variableId) {
            setFragment((GameFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BattleSearchPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setFragment(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression reads the fragment or the view model, so a rebind only resets the
            // flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
