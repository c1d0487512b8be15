/*
 * Finds the mining profile screen's six views by id when the binding is built and keeps a mining
 * view model that callers set and read back. mapBindings fills a seven-slot array from the id
 * table, and the private constructor casts slots 1 to 6 into the final fields. Every binding hook
 * is empty or returns false, so the list, the refresh and the buttons are driven entirely by the
 * code holding this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;

import app.viewmodel.GmeeMiningViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the GMEE mining profile (fragment_profile_mining): the rows' list in its
 * pull-to-refresh, the blurred top bar with the back and edit buttons, and the loading indicator.
 */
public class FragmentProfileMiningBinding extends ViewDataBinding {

    /**
     * Slot 0 is left unassigned here, and the ids take slots 1 to 6, so the array below needs 7
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.blurViewTop, 3);
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.editBtn, 5);
        sViewsWithIds.put(R.id.loadingIndicator, 6);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView list;
    public final BlurView blurViewTop;
    public final View backBtn;
    public final View editBtn;
    public final View loadingIndicator;

    protected GmeeMiningViewModel mViewModel;

    public FragmentProfileMiningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentProfileMiningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched.
        super(bindingComponent, root, 0);
        swipeRefresh = (SwipeRefreshLayout) bindings[1];
        list = (RecyclerView) bindings[2];
        blurViewTop = (BlurView) bindings[3];
        backBtn = (View) bindings[4];
        editBtn = (View) bindings[5];
        loadingIndicator = (View) bindings[6];
        // Clears the root's tag, then registers this binding on the root with setRootTag.
        root.setTag(null);
        setRootTag(root);
    }

    public GmeeMiningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the view model only, and no view changes as a result.
     */
    public void setViewModel(@Nullable GmeeMiningViewModel viewModel) {
        mViewModel = viewModel;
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
