/*
 * Keeps references to the wallet screen's refresh layout and list, plus a stored view model and
 * fragment, and otherwise does no binding work. setVariable rejects every id, nothing is observed,
 * and hasPendingBindings always returns false.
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
import com.syvaza.arc8.android.app.ui.fragment.mining.MiningWalletFragment;

import app.viewmodel.MiningWalletViewModel;

/**
 * Binding of the GMEE mining wallet screen (mining_wallet): the wallet list under pull-to-refresh
 * (the layout's root).
 */
public class MiningWalletBinding extends ViewDataBinding {

    /**
     * Only the list has an id entry, at slot 1. The refresh layout in slot 0 is the layout's root
     * and needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    protected MiningWalletViewModel mViewModel;
    protected MiningWalletFragment mFragment;

    public MiningWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root slot 0 and the one id-mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MiningWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the root is not a SwipeRefreshLayout, this cast throws ClassCastException at
        // construction.
        swipeRefresh = (SwipeRefreshLayout) bindings[0];
        recyclerView = (RecyclerView) bindings[1];
        root.setTag(null);
        setRootTag(root);
    }

    public MiningWalletViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the value only. No dirty flag is set and no rebind is requested, so changing it
     * updates no view.
     */
    public void setViewModel(@Nullable MiningWalletViewModel viewModel) {
        mViewModel = viewModel;
    }

    public MiningWalletFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable MiningWalletFragment fragment) {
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
