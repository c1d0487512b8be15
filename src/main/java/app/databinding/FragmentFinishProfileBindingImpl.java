/*
 * Binds the finish-profile views by id and routes skip-button clicks to the fragment. Each setter
 * stores its variable, sets a dirty bit (0x1 for the fragment, 0x2 for the view model) and
 * requests a rebind. executeBindings copies and clears the bits under the lock and attaches the
 * click listener only when the 0x4 bit from invalidateAll is set. onClick handles source id 1, the
 * id given to the listener built in the constructor, and reads the fragment at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.FinishProfileFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;

import app.viewmodel.ProfileViewModel;
import listener.AuthClickListener;

/**
 * Binds fragment_finish_profile: the skip button calls the fragment's skip.
 */
public class FragmentFinishProfileBindingImpl extends FragmentFinishProfileBinding implements AuthClickListener.AuthActionListener {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.editButton, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.skipBtn, 4);
    }

    /**
     * One listener instance, built once with source id 1 and reused by every pass that attaches
     * it.
     */
    private final View.OnClickListener mCallback1;

    public FragmentFinishProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentFinishProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (EditTextView) bindings[3]
            , (TextView) bindings[4]);
        // The layout tag has done its work: clear it, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll schedules the first pass, which reads it.
        mCallback1 = new AuthClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits. Only 0x4 makes executeBindings attach the listener, so
            // passes caused by setters alone do not reattach it.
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
        // Ids 2 and 5 are accepted here. A value of the wrong type throws ClassCastException, and
        // any other id returns false without storing anything.
        if (2 == variableId) {
            setFragment((FinishProfileFragment) variable);
        } else if (5 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(FinishProfileFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // For example, setFragment and then setViewModel before a pass leave 0x1 | 0x2 = 0x3.
            // That pass finds no 0x4 bit and changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The variable is read when the click arrives; with none set the click does nothing.
        switch (sourceId) {
            case 1: {
                FinishProfileFragment fragmentValue = fragment;
                if (fragmentValue != null) {
                    fragmentValue.skip();
                }
                break;
            }
        }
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
        // The click listeners are attached on the first pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.skipBtn.setOnClickListener(mCallback1);
        }
    }

    /**
     * This initializer runs after the super call, so the invalidateAll in the constructor
     * overwrites it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
