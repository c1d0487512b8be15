/*
 * Concrete ProfileBaseBinding rooted in a CoordinatorLayout. The public constructor has
 * mapBindings collect the root into slot 0 and four children into slots 1–4; the private one casts
 * them up to the parent, clears the root tag and attaches the binding to the root. setVariable
 * routes the view model and fragment to setters that only store them, and executeBindings just
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.ProfileFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.ProfileViewModel;

public class ProfileBinding extends ProfileBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots map to casts below: 1 RecyclerView, 2 FrameLayout, 3 CardView, 4 LoadingView;
        // changing a key or slot must keep that match.
        sViewsWithIds.put(2131363372, 1);
        sViewsWithIds.put(2131362383, 2);
        sViewsWithIds.put(2131362382, 3);
        sViewsWithIds.put(2131362768, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    private ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the parent's order (editBtn, frame, loading view, list), not slot order.
        // Each cast must match the view at that id.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (FrameLayout) bindings[2]
                , (LoadingView) bindings[4]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        // setRootTag links this binding to the root view, and invalidateAll then marks it dirty so
        // a first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 5 covers slot 0 plus slots 1–4 from the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;

    }

    @Override
    public void setFragment(@Nullable ProfileFragment fragment) {
        this.mFragment = fragment;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single bit, 0x4; any nonzero value keeps hasPendingBindings true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 means the view model and 2 the fragment; other ids give false.
        if (6 == variableId) {
            setViewModel((ProfileViewModel) variable);
            variableSet = true;
        }
        else if (2 == variableId) {
            setFragment((ProfileFragment) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
