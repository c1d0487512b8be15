/*
 * Wires the auth screen's clicks to an AuthFragment and a SignUpViewModel and binds no view
 * values. The constructor maps six views, creates four AuthClickListener callbacks and calls
 * invalidateAll. The 0x4 flag that invalidateAll sets is what makes executeBindings attach those
 * callbacks to the action button, image, button and title view. setFragment and setViewModel,
 * called directly or through setVariable ids 2 and 6, only store the target and set a dirty bit.
 * mDirtyFlags is shared by the setters, invalidateAll, executeBindings and hasPendingBindings, and
 * each of them reads or writes it inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.AuthFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import listener.AuthClickListener;
import app.viewmodel.SignUpViewModel;

/**
 * Binds the auth layout. It attaches four click listeners once, and onClick sends each click
 * to whichever fragment or view model is held at click time.
 */
public class AuthFragmentBindingImpl extends AuthFragmentBinding implements AuthClickListener.AuthActionListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // contentLayout is found by its id and placed in slot 5 of the six-slot array; the
        // constructor passes that slot to the parent typed only as View.
        sViewsWithIds.put(R.id.contentLayout, 5);
    }
    /**
     * Slots 1 and 2 are held here because the parent constructor takes only slots 3, 0, 5 and 4.
     */
    private final ImageView imageView;
    private final ButtonView button;
    /**
     * The field names do not match the ids: mCallback2 carries id 3 (signUp on the view model) and
     * mCallback3 carries id 2 (navigateToNextScreen). Follow the number, not the field name, when
     * tracing a click.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public AuthFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ButtonView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.button = (ButtonView) bindings[2];
        this.button.setTag(null);
        this.titleView.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up again
        // from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new AuthClickListener(this, 1);
        mCallback2 = new AuthClickListener(this, 3);
        mCallback4 = new AuthClickListener(this, 4);
        mCallback3 = new AuthClickListener(this, 2);
        // Field initializers run before this body, so mDirtyFlags is all ones until this call
        // replaces it with 0x4.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads its field when the click arrives, so a later setFragment or setViewModel
        // takes effect without reattaching listeners. A null target makes the click do nothing,
        // and an unknown id is ignored.
        switch(sourceId) {
            case 1:
                {
                    // Copying the field to a local makes the null check and the call use the same
                    // reference even if setFragment runs between them.
                    AuthFragment fragment = mFragment;
                    boolean fragmentJavaLangObjectNull = false;
                    fragmentJavaLangObjectNull = (fragment) != (null);
                    if (fragmentJavaLangObjectNull) {
                        fragment.onImageClick();
                    }
                    break;
                }
            case 2:
                {
                    AuthFragment fragment1 = mFragment;
                    boolean fragmentJavaLangObjectNull1 = false;
                    fragmentJavaLangObjectNull1 = (fragment1) != (null);
                    if (fragmentJavaLangObjectNull1) {
                        fragment1.navigateToNextScreen();
                    }
                    break;
                }
            case 3:
                {
                    SignUpViewModel viewStateVm = mViewState;
                    boolean viewStateVmJavaLangObjectNull = false;
                    viewStateVmJavaLangObjectNull = (viewStateVm) != (null);
                    if (viewStateVmJavaLangObjectNull) {
                        viewStateVm.signUp();
                    }
                    break;
                }
            case 4:
                {
                    AuthFragment fragment2 = mFragment;
                    boolean fragmentJavaLangObjectNull2 = false;
                    fragmentJavaLangObjectNull2 = (fragment2) != (null);
                    if (fragmentJavaLangObjectNull2) {
                        fragment2.showOptionsDialog();
                    }
                    break;
                }
        }
    }

    /**
     * Sets bit 0x2 under the lock, then announces property id 2 (the id setVariable routes here)
     * and requests a rebind; that pass attaches nothing unless 0x4 is also pending.
     */
    public void setFragment(AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(SignUpViewModel ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the id that setVariable routes to setViewModel.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block means a bit that a setter sets during
        // this pass is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll (0x4). Setting only the view state (0x1)
        // or the fragment (0x2) does not reattach them, since onClick reads those fields at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            // Resulting mapping: actionButton gets id 3 (signUp), imageView id 1 (onImageClick),
            // button id 2 (navigateToNextScreen) and titleView id 4 (showOptionsDialog).
            this.actionButton.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
            this.button.setOnClickListener(mCallback3);
            this.titleView.setOnClickListener(mCallback4);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false and changes nothing for ids other than 6 and 2. A known id with a value of
        // another type throws ClassCastException at the cast; null passes the cast and sets the
        // target to null.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observed field can report a change
        // and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
