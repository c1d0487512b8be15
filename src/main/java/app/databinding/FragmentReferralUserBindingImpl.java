/*
 * Builds the referral screen's binding from its layout. mapBindings fills a four-slot array from
 * the id table, the casts hand slots 1 to 3 to the base constructor, and the continue button's
 * click is wired right after.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.nav.util.ViewExtensionsKtKt;
import app.viewmodel.ReferralViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar;

/** Continue tells the host activity that the player is done (the screen waits for it there). */
public class FragmentReferralUserBindingImpl extends FragmentReferralUserBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.continueBtn, 3);
    }

    public FragmentReferralUserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentReferralUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run inline in the super call, so a view of the wrong type fails construction
        // before any other step.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        // The listener is attached after super has stored continueBtn. If the layout lacked that
        // id, the field would be null and this call would throw.
        continueBtn.setOnClickListener(v -> {
            // The tab bar is looked up from the clicked view at click time and is not cached.
            MainActivityTabBar tabBar = ViewExtensionsKtKt.findTabBar(v);
            if (tabBar != null) tabBar.onReferralDone();
        });
    }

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
