/*
 * Concrete binding for the main screen: a FrameLayout root holding a UserBalanceActionBar, an
 * AnimatedObjectsOnScreenView, a ClaimRewardBoxView, a FragmentContainerView, a NoConnectionView,
 * a TutorialView and another FrameLayout. The public constructor maps eight slots from the layout.
 * The private constructor hands them to the parent in its argument order and then requests a first
 * rebind. setVariable accepts a MainActivityTabBar under id 1 and a MainViewModel under id 5. Both
 * setters only store the value, and executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar;
import com.syvaza.arc8.android.app.ui.view.NoConnectionView;
import com.syvaza.arc8.android.app.ui.view.UserBalanceActionBar;
import com.syvaza.arc8.android.app.ui.view.common.TutorialView;
import com.syvaza.arc8.android.app.ui.view.play_screen.AnimatedObjectsOnScreenView;
import com.syvaza.arc8.android.app.ui.view.play_screen.ClaimRewardBoxView;
import app.viewmodel.MainViewModel;
import com.syvaza.arc8.android.app.R;

public class MainScreenBinding extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes here must match the casts in the private constructor; for example, slot 2
        // must hold the FragmentContainerView.
        sViewsWithIds.put(2131362062, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(2131363157, 3);
        sViewsWithIds.put(2131361847, 4);
        sViewsWithIds.put(2131361970, 5);
        sViewsWithIds.put(2131363838, 6);
        sViewsWithIds.put(2131362170, 7);
    }

    public MainScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight is the array size, covering slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any other id leaves handled false, telling the caller this binding has no such variable.
        boolean handled = true;
        if (1 == variableId) {
            setTabBar((MainActivityTabBar) variable);
        } else if (5 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    private MainScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order,
        // starting with slot 4.
        super(bindingComponent, root, 0, (UserBalanceActionBar) bindings[4], (AnimatedObjectsOnScreenView) bindings[5], (FrameLayout) bindings[1], (ClaimRewardBoxView) bindings[7], (FragmentContainerView) bindings[2], (NoConnectionView) bindings[3], (FrameLayout) bindings[0], (TutorialView) bindings[6]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks all bindings dirty and requests the first rebind once the views are in place.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setTabBar(@Nullable final MainActivityTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
