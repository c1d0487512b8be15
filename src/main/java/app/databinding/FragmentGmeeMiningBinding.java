/*
 * Finds the mining list screen's eight views by id once, when the binding is built, and exposes
 * them as final fields. The static id table feeds mapBindings, and the private constructor casts
 * each slot of the returned array into its field. The data and fragment setters only store
 * references. Every binding hook is empty or returns false, so no view updates on its own and the
 * code holding this binding must fill the views itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.mining.MiningFragment;

import app.viewmodel.GmeeMiningViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the GMEE mining lists (fragment_gmee_mining): the rows' list in its pull-to-refresh,
 * the blurred top bar with the title, the how-it-works buttons and the contest message, and the
 * first load's spinner.
 */
public class FragmentGmeeMiningBinding extends ViewDataBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slots start at 1 and slot 0 is not
     * used here, so the array must be one longer than the highest slot, which is why 9 is passed
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefresh, 1);
        sViewsWithIds.put(R.id.rvMiningData, 2);
        sViewsWithIds.put(R.id.blurViewTop, 3);
        sViewsWithIds.put(R.id.tvCompTitle, 4);
        sViewsWithIds.put(R.id.howItWorksBtn, 5);
        sViewsWithIds.put(R.id.howItWorksIconBtn, 6);
        sViewsWithIds.put(R.id.tvContestEndedMessage, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvMiningData;
    public final BlurView blurViewTop;
    public final TextView tvCompTitle;
    public final View howItWorksBtn;
    public final View howItWorksIconBtn;
    public final TextView tvContestEndedMessage;
    public final View progressBar;

    protected GmeeMiningViewModel mData;
    protected MiningFragment mFragment;

    public FragmentGmeeMiningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and puts each view whose id is in the table
        // into its slot. A view missing from the layout leaves its slot null, and that null ends
        // up in the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentGmeeMiningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        // Each cast must match the view's real class in the layout, or construction fails with a
        // ClassCastException. The plain View fields accept any view type.
        swipeRefresh = (SwipeRefreshLayout) bindings[1];
        rvMiningData = (RecyclerView) bindings[2];
        blurViewTop = (BlurView) bindings[3];
        tvCompTitle = (TextView) bindings[4];
        howItWorksBtn = (View) bindings[5];
        howItWorksIconBtn = (View) bindings[6];
        tvContestEndedMessage = (TextView) bindings[7];
        progressBar = (View) bindings[8];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be found again from the root view.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Only stores the reference. Because executeBindings is empty, setting a new value updates no
     * view.
     */
    public void setData(@Nullable GmeeMiningViewModel data) {
        mData = data;
    }

    public void setFragment(@Nullable MiningFragment fragment) {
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
