/*
 * Concrete MonsterDetailBaseBinding rooted in a FrameLayout. mapBindings fills a three-slot array
 * (root plus two children) that the private constructor casts and hands to the parent; the
 * fragment and view model are stored as plain fields through setVariable or their setters. No
 * observable fields are tracked, and executeBindings writes nothing to the views, so binding state
 * is only the dirty-flag word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.MonsterDetailFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;

import app.viewmodel.MonsterViewModel;

public class MonsterDetailBinding extends MonsterDetailBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is cast to RecyclerView and slot 2 to LoadingView below, so whatever views these
        // ids match must be of those types.
        sViewsWithIds.put(2131363372, 1);
        sViewsWithIds.put(2131362768, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private MonsterDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoadingView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public MonsterDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for slot 0 and slots 1 and 2; adding a mapped view means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setDetailFragment(@Nullable MonsterDetailFragment detailFragment) {
        // Plain assignment: no dirty bit is set and no rebind is requested.
        this.mDetailFragment = detailFragment;

    }

    @Override
    public void setViewModel(@Nullable MonsterViewModel viewModel) {
        this.mViewModel = viewModel;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 6 selects the view model and 2 the fragment; a value of the wrong class throws
        // ClassCastException, and unknown ids return false.
        if (6 == variableId) {
            setViewModel((MonsterViewModel) variable);
            variableSet = true;
        }
        else if (2 == variableId) {
            setDetailFragment((MonsterDetailFragment) variable);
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
