/*
 * Holds direct references to the eight views of the mining team screen, plus a stored view model
 * and fragment. Construction maps the root's view tree into a nine-slot array once and casts slots
 * 1 to 8 into the public fields. After that the binding does no binding work: nothing is observed
 * or rebound, and nothing is dispatched by variable id. Callers read the fields and call the typed
 * setters directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.mining.MiningTeamFragment;

import app.viewmodel.MiningTeamViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the GMEE mining team screen (mining_team): the team list under pull-to-refresh, its
 * loading view, and the top bar with back, the user's avatar and the invite button.
 */
public class MiningTeamBinding extends ViewDataBinding {

    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Each value
     * must equal the index the private constructor casts for that field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.blurViewTop, 5);
        sViewsWithIds.put(R.id.backBtn, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.inviteBtn, 8);
    }

    public final View loadingView;
    public final View contentView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final BlurView blurViewTop;
    public final View backBtn;
    public final ImageView avatar;
    public final View inviteBtn;

    protected MiningTeamViewModel mViewModel;
    protected MiningTeamFragment mFragment;

    public MiningTeamBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slots 0 to 8, and slot 0 is never read. A view missing from the layout
        // leaves its slot null, so its field is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MiningTeamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        loadingView = (View) bindings[1];
        contentView = (View) bindings[2];
        swipeRefresh = (SwipeRefreshLayout) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
        blurViewTop = (BlurView) bindings[5];
        backBtn = (View) bindings[6];
        avatar = (ImageView) bindings[7];
        inviteBtn = (View) bindings[8];
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    public MiningTeamViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable MiningTeamViewModel viewModel) {
        mViewModel = viewModel;
    }

    public MiningTeamFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable MiningTeamFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, so a generic caller cannot set viewModel or fragment this way;
     * only the typed setters store them.
     */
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
