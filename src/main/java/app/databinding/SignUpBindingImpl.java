/*
 * Wires the sign-up layout's two buttons to a fragment through click callbacks built once in the
 * constructor. The constructor maps the views, creates one AuthClickListener per button with a
 * source id, and calls invalidateAll, whose first pass in executeBindings attaches them. Setting
 * the fragment or view model marks a dirty bit and requests a rebind, but only the
 * full-invalidation bit attaches listeners. Clicks reach onClick, which dispatches on the source
 * id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.SignUpFragment;

import app.viewmodel.SignUpViewModel;
import listener.AuthClickListener;

/**
 * Binds sign_up: the login button calls the fragment's navigateToLogin, the create-account button
 * its submitSignUp.
 */
public class SignUpBindingImpl extends SignUpBinding implements AuthClickListener.AuthActionListener {
    /**
     * Maps each button id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
     * sized 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createAccountBtn, 1);
        sViewsWithIds.put(R.id.loginBtn, 2);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public SignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (TextView) bindings[2]);
        // The layout tag has done its work: clear it, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 must match the cases in onClick; executeBindings gives id 1 to
        // loginBtn and id 2 to createAccountBtn.
        mCallback1 = new AuthClickListener(this, 1);
        mCallback2 = new AuthClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so after construction the flags drop from the all-ones
            // start value to exactly 0x4.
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
        // Ids other than 2 and 5 return false. A value of the wrong type throws ClassCastException
        // at the cast.
        if (2 == variableId) {
            setFragment((SignUpFragment) variable);
        } else if (5 == variableId) {
            setViewModel((SignUpViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(SignUpFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1. A new fragment still takes effect because
            // onClick reads the field on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is likewise never tested, since executeBindings does not read the view
            // model.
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
                SignUpFragment fragmentValue = fragment;
                if (fragmentValue != null) {
                    fragmentValue.navigateToLogin();
                }
                break;
            }
            case 2: {
                SignUpFragment fragmentValue = fragment;
                if (fragmentValue != null) {
                    fragmentValue.submitSignUp();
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
            // Copying and clearing under the lock keeps any bit set during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listeners are attached on the first pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginBtn.setOnClickListener(mCallback1);
            this.createAccountBtn.setOnClickListener(mCallback2);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
