/*
 * Holds a splash fragment and a user-refresh view model without binding any expression to views.
 * With an empty id table, mapBindings fills only slot 0, the root. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings only takes and clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import app.viewmodel.UserRefreshViewModel;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.SplashFragment;

/**
 * Binds fragment_splash; SplashFragment does the work, the binding keeps its handler and fragment.
 */
public class SplashBindingImpl extends SplashBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty, so no child view is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 6 and 2 return false. A mismatched type fails at the cast.
        if (6 == variableId) {
            setHandler((UserRefreshViewModel) variable);
        } else if (2 == variableId) {
            setFragment((SplashFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHandler(UserRefreshViewModel handlerValue) {
        this.handler = handlerValue;
        synchronized(this) {
            // executeBindings reads neither bit 0x1 nor bit 0x2. They only keep hasPendingBindings
            // true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setFragment(SplashFragment fragmentValue) {
        this.fragment = fragmentValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at all ones, so bindings count as pending until the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
