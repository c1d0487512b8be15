/*
 * Binds a token purchase screen. The constructor maps the inflated tree into an 11-slot array,
 * passes ten views (texts, a scroll view, a button, a number entry view, a layout and a progress
 * bar) to the superclass, keeps the root frame privately, tags the root and marks the binding
 * fully dirty. setVariable sends id 6 to the view model setter and id 2 to the fragment setter,
 * and each setter only stores its argument. executeBindings clears the dirty flags without writing
 * to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.BuyTokensFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.WalletPaymentViewModel;

public class BuyTokensBinding extends BuyTokensFragmentBinding {

    /**
     * Root frame from slot 0. It is kept only so its binding tag can be cleared after mapping.
     */
    private final FrameLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ten view ids are mapped to slots 1 to 10. The array is sized 11 so that slot 0 holds the
     * root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        viewIds.put(2131362228, 1);
        viewIds.put(2131361964, 2);
        viewIds.put(2131362418, 3);
        viewIds.put(2131362417, 4);
        viewIds.put(2131362265, 5);
        viewIds.put(2131362984, 6);
        viewIds.put(2131362842, 7);
        viewIds.put(2131362765, 8);
        viewIds.put(2131362415, 9);
        viewIds.put(2131362232, 10);
    }

    public BuyTokensBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    /**
     * Slots are passed in the order of the superclass parameters, not in slot order. For example,
     * slot 2 (a TextView) is the first view argument and slot 1 (the NestedScrollView) is the
     * second, so any reordering must match the superclass parameter list.
     */
    private BuyTokensBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (NestedScrollView) bindings[1],
                (ButtonView) bindings[10], (TextView) bindings[5], (EnterNumbersView) bindings[9],
                (TextView) bindings[4], (LinearLayout) bindings[3], (ProgressBar) bindings[8],
                (TextView) bindings[7], (TextView) bindings[6]);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the flags to 4 and schedules executeBindings, so hasPendingBindings returns true
        // right after construction.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (6 == variableId) {
            setViewModel((WalletPaymentViewModel) variable);
            variableSet = true;
        } else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.BuyTokensFragment) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(WalletPaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void setFragment(com.syvaza.arc8.android.app.ui.fragment.BuyTokensFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
