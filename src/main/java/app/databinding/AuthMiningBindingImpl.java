/*
 * Wires the sign-in screen's clicks once, in the constructor, rather than in a binding pass. The
 * setters only store their argument and the pass methods do nothing, so no layout expression reads
 * these variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.mining.AuthMiningFragment;

import eightbitlab.com.blurview.BlurView;

/**
 * The Google button signs in through the fragment (signInWithGoogle) and the terms link opens its
 * terms sheet (showTermsDialog); the Facebook button's click is set by the fragment.
 */
public class AuthMiningBindingImpl extends AuthMiningBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 6 must match the casts
     * passed to the super constructor, so the two change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.connectFbBtn, 1);
        sViewsWithIds.put(R.id.connectGoogleBtn, 2);
        sViewsWithIds.put(R.id.logoImage, 3);
        sViewsWithIds.put(R.id.blurView, 4);
        sViewsWithIds.put(R.id.termsBtn, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    public AuthMiningBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root and 1 to 6 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AuthMiningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (CardView) bindings[2], (ImageView) bindings[3],
                (BlurView) bindings[4], (View) bindings[5], (View) bindings[6]);
        root.setTag(null);
        setRootTag(root);
        // Both lambdas read mFragment when the click arrives. A fragment set later is used, and a
        // click before setFragment, or after null is set, does nothing.
        connectGoogleBtn.setOnClickListener(v -> {
            if (mFragment != null) mFragment.signInWithGoogle();
        });
        termsBtn.setOnClickListener(v -> {
            if (mFragment != null) mFragment.showTermsDialog();
        });
    }

    /**
     * Stored only; no flag is set and no rebind is requested.
     */
    @Override
    public void setFragment(@Nullable AuthMiningFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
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
     * Rejects every id, so the fragment and view model can be set only through the typed setters.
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
