/*
 * Holds the views of a screen with a camera preview, a frame layout and a button inside a root
 * frame. The constructor finds the four views once and hands three of them to the superclass.
 * setVariable routes id 6 to the view model and id 2 to the fragment. Both are only stored, so
 * executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ScanQrCodeFragment;
import app.viewmodel.CameraProviderViewModel;

public class ScanQrCodeBinding extends ScanQrCodeFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps listed view ids to slots 1 to 3; slot 0 is the root frame, found by its tag.
        sViewsWithIds.put(2131363305, 1);
        sViewsWithIds.put(2131363449, 2);
        sViewsWithIds.put(2131363864, 3);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public ScanQrCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 must be one more than the highest slot used (3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScanQrCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[3]
            );
        // Keeps the root frame here and clears its locating tag.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 keeps hasPendingBindings true until executeBindings clears it.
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
        // Any id other than 6 or 2 is rejected with false.
        if (6 == variableId) {
            setViewModel((CameraProviderViewModel) variable);
        }
        else if (2 == variableId) {
            setScanFragment((ScanQrCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CameraProviderViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    /**
     * Stores the fragment only; no dirty bit is set and no rebind is requested.
     */
    public void setScanFragment(ScanQrCodeFragment ScanFragment) {
        this.fragment = ScanFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads the variables, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
