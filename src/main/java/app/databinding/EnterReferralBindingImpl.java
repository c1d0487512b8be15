/*
 * Finds four views by id and attaches their click listeners once, in the constructor. Each
 * listener reads mFragment when the click arrives, so the fragment can be set or replaced after
 * construction, and clicks before then do nothing. No expressions are bound, so the rebind hooks
 * are empty and nothing ever counts as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ReferralViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.mining.EnterReferralFragment;

/** Continue submits the code through the fragment; each link opens its page through the fragment. */
public class EnterReferralBindingImpl extends EnterReferralBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.continueBtn, 1);
        sViewsWithIds.put(R.id.discordLayout, 2);
        sViewsWithIds.put(R.id.telegramLayout, 3);
        sViewsWithIds.put(R.id.playLayout, 4);
    }

    public EnterReferralBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root and the ids fill slots 1 to 4. The null means there are
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EnterReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        // Clears the plain tag that mapBindings used to find the root before setRootTag links this
        // binding to it.
        root.setTag(null);
        setRootTag(root);
        continueBtn.setOnClickListener(v -> {
            if (mFragment != null) mFragment.submitReferralCode();
        });
        discordLayout.setOnClickListener(v -> {
            if (mFragment != null) mFragment.openDiscord();
        });
        telegramLayout.setOnClickListener(v -> {
            if (mFragment != null) mFragment.openTelegram();
        });
        playLayout.setOnClickListener(v -> {
            if (mFragment != null) mFragment.openPlayStore();
        });
    }

    @Override
    public void setFragment(@Nullable EnterReferralFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Only stored. No listener or view here reads the view model.
     */
    @Override
    public void setViewModel(@Nullable ReferralViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Rejects every id, so a fragment passed by generic variable id is never stored. Callers must
     * call setFragment directly.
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
