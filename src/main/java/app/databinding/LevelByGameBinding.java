/*
 * Holds two views of a screen, an ActionBar in slot 1 and a RecyclerView in slot 2, both found by
 * view id, plus a view model and a fragment. The setters only store their values, with no dirty
 * bits, no notification and no rebind, and executeBindings is empty, so nothing here writes to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.LevelByGameFragment;
import com.syvaza.arc8.android.app.ui.view.ActionBar;

import app.viewmodel.LevelByGameViewModel;

/**
 * Binding of the levels-by-game screen (fragment_level_by_game): the action bar that closes it and
 * the list of games, plus the view model and the fragment.
 */
public class LevelByGameBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_lbg_close_iv, 1);
        sViewsWithIds.put(R.id.fragment_lbg_rv, 2);
    }

    public final ActionBar fragmentLbgCloseIv;
    public final RecyclerView fragmentLbgRv;

    protected LevelByGameViewModel mVm;
    protected LevelByGameFragment mFragment;

    public LevelByGameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, which has no id entry, and the two ids map to slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LevelByGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        fragmentLbgCloseIv = (ActionBar) bindings[1];
        fragmentLbgRv = (RecyclerView) bindings[2];
        root.setTag(null);
        // No invalidateAll call follows, and that method is empty here, so no first binding pass
        // is scheduled.
        setRootTag(root);
    }

    public LevelByGameViewModel getVm() {
        return mVm;
    }

    public void setVm(@Nullable LevelByGameViewModel vm) {
        mVm = vm;
    }

    public LevelByGameFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable LevelByGameFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns false, so variables set by id never reach setVm or setFragment. Callers
        // have to use the typed setters.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
