/*
 * Binds a feed screen layout of list, fragment container, text, image and button views to a test
 * fragment and a monster feed view model. Ten ids map into an eleven-slot array. The constructor
 * hands the ten child views to the superclass in that class's own parameter order and keeps the
 * root. Variables are stored without marking anything dirty, and executeBindings only clears the
 * flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TestBinding extends TestFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362033, 1);
        sViewIds.put(2131363906, 2);
        sViewIds.put(2131362570, 3);
        sViewIds.put(2131362558, 4);
        sViewIds.put(2131363029, 5);
        sViewIds.put(2131363612, 6);
        sViewIds.put(2131363439, 7);
        sViewIds.put(2131362668, 8);
        sViewIds.put(2131362380, 9);
        sViewIds.put(2131363057, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public TestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: index 0 for the root plus the ten ids in sViewIds, whose values run from 1
        // to 10 with no gaps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewIds));
    }
    private TestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in the order 1, 9, 4, 3, 8, 5, 10, 7, 6, 2. Each cast
        // must match the view type the layout has for that id.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this binding sets. hasPendingBindings then returns true
                // until executeBindings resets the flags to 0.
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
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.TestFragment) variable);
        }
        else if (6 == variableId) {
            // Id 6 expects a MonsterFeedViewModel. Another type fails the cast, while null is
            // stored as is.
            setViewState((app.viewmodel.MonsterFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.TestFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewState(@Nullable app.viewmodel.MonsterFeedViewModel ViewState) {
        this.viewState = ViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the bind step does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
