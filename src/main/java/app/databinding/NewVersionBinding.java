/*
 * Holds the views of a screen with three buttons, two linear layouts and a video view inside a
 * root frame. The constructor finds all seven views once, passes six of them to the superclass and
 * keeps the root itself. The view model and fragment are only stored, with no dirty bit or rebind.
 * executeBindings therefore writes nothing to the views and just clears the flags that
 * invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.NewVersionFragment;
import app.viewmodel.UsersViewModel;

public class NewVersionBinding extends NewVersionFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps listed view ids to slots 1 to 6; slot 0 is the root frame, located by its tag
        // instead.
        sViewsWithIds.put(2131362660, 1);
        sViewsWithIds.put(2131363886, 2);
        sViewsWithIds.put(2131362179, 3);
        sViewsWithIds.put(2131363140, 4);
        sViewsWithIds.put(2131362696, 5);
        sViewsWithIds.put(2131363601, 6);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public NewVersionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 must be one more than the highest slot used (6).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewVersionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, so slot 3 comes first;
        // each cast must match the view at that slot.
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[6]
            , (android.widget.VideoView) bindings[2]
            );
        // The root frame stays in this class and its locating tag is cleared.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a pending full bind, which makes hasPendingBindings true until the
                // next pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 carries the view model and id 2 the fragment; any other id returns false.
        if (6 == variableId) {
            setViewModel((UsersViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((NewVersionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UsersViewModel ViewModel) {
        // Stored only; changing it starts no binding pass.
        this.viewModel = ViewModel;
    }
    @Override
    public void setFragment(NewVersionFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does, since no view is bound to either variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
