/*
 * Finds the start-mining screen's eight views by id when the binding is built and wires the start
 * button's click to the current view model. mapBindings fills a nine-slot array from the id table,
 * and the private constructor casts slots 1 to 8 into the final fields. setViewModel swaps the
 * model that the click handler reads. The other binding hooks are empty, so the amount and rate
 * texts are filled by the code holding this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

import app.viewmodel.StartMiningViewModel;

/**
 * Binding of the GMEE start-mining screen (fragment_start_mining): the mined amount, the three
 * rates, the info and start buttons and the loading view. The start button starts the session
 * through the view model.
 */
public class FragmentStartMiningBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startMiningBtn, 1);
        sViewsWithIds.put(R.id.minedAmountText, 2);
        sViewsWithIds.put(R.id.minedHeaderText, 3);
        sViewsWithIds.put(R.id.infoBtn, 4);
        sViewsWithIds.put(R.id.totalRateText, 5);
        sViewsWithIds.put(R.id.baseRateText, 6);
        sViewsWithIds.put(R.id.teamRateText, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }

    public final View startMiningBtn;
    public final TextView minedAmountText;
    public final TextView minedHeaderText;
    public final View infoBtn;
    public final TextView totalRateText;
    public final TextView baseRateText;
    public final TextView teamRateText;
    public final View loadingView;

    protected StartMiningViewModel mViewModel;

    public FragmentStartMiningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the highest id slot, 8, plus one. A view missing from the layout leaves its
        // field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentStartMiningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so the view model is not observed and its changes reach no view.
        super(bindingComponent, root, 0);
        startMiningBtn = (View) bindings[1];
        minedAmountText = (TextView) bindings[2];
        minedHeaderText = (TextView) bindings[3];
        infoBtn = (View) bindings[4];
        totalRateText = (TextView) bindings[5];
        baseRateText = (TextView) bindings[6];
        teamRateText = (TextView) bindings[7];
        loadingView = (View) bindings[8];
        root.setTag(null);
        setRootTag(root);
        // The handler reads mViewModel when clicked, not when attached. A view model set later is
        // used, and a click before one is set, or after it is set to null, does nothing.
        startMiningBtn.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onMiningPrompted();
        });
    }

    public StartMiningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A replaced view model takes effect on the next click. No view is refreshed.
     */
    public void setViewModel(@Nullable StartMiningViewModel viewModel) {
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
