/*
 * Binds a confirmation layout with an image, a text view and a slide-to-confirm view to a
 * multi-account fragment and its view model. The constructor maps four views, passes three to the
 * superclass, clears the root tag, registers the binding on the root and marks it dirty. Variables
 * are stored by reference without dirty bits, and executeBindings only clears the flags.
 * hasPendingBindings is therefore true only between an invalidation and the next bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ResolveMultiAccountBinding extends ResolveMultiAccountFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362015, 1);
        sViewIds.put(2131363153, 2);
        sViewIds.put(2131363605, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    public ResolveMultiAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then the image, text and slide views at 1, 2 and 3 as keyed
        // in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIds));
    }
    private ResolveMultiAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to SlideToConfirmView, so the view with that id in the layout must be of
        // that type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.SlideToConfirmView) bindings[3]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (2 == variableId) {
            // A variable of the wrong type throws ClassCastException here. Ids other than 2 and 6
            // return false.
            setFragment((com.syvaza.arc8.android.app.ui.fragment.ResolveMultiAccountFragment) variable);
        }
        else if (6 == variableId) {
            setViewState((app.viewmodel.ResolveMultiAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.ResolveMultiAccountFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewState(@Nullable app.viewmodel.ResolveMultiAccountViewModel ViewState) {
        this.viewState = ViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered; the superclass was given a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
