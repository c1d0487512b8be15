/*
 * Binds the login layout and attaches two click handlers. The constructor maps seven views and
 * calls invalidateAll, whose 0x4 bit makes the first executeBindings attach one listener to the
 * secondary button and one to the title. onClick chooses its action by number, matching the 1 and
 * 2 given to the two AuthClickListener instances. It reads the fragment only at click time, so the
 * fragment may be set before or after binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.login.widget.LoginButton;
import listener.AuthClickListener;
import com.syvaza.arc8.android.app.ui.fragment.LoginFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.LoginViewModel;

/**
 * Binds the login layout. Its two click listeners call back into onClick, which forwards
 * to the fragment.
 */
public class LoginLayoutBindingImpl extends LoginFragmentBinding implements AuthClickListener.AuthActionListener {

  @Nullable

  private static final IncludedLayouts sIncludes;

  /**
   * Maps slots 3 to 6 only. Slots 0 to 2 are the three views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {;

    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362029,3);
    sViewsWithIds.put(2131362221,4);
    sViewsWithIds.put(2131362328,5);
    sViewsWithIds.put(2131362784,6);
  }

  /**
   * Built with number 1, the onClick case that calls signInWithGoogle.
   */
  private final View.OnClickListener firstClickListener;

  /**
   * Built with number 2, the onClick case that calls showLoginOptions.
   */
  private final View.OnClickListener secondClickListener;

  private long mDirtyFlags = -1L;

  public LoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));;
  }

  private LoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((ImageView) bindings[3]), ((ButtonView) bindings[4]), ((ButtonView) bindings[1]), ((RelativeLayout) bindings[0]), ((View) bindings[5]), ((LoginButton) bindings[6]), ((TextView) bindings[2]));
    this.mSecondaryButton.setTag(null);
    this.mContainer.setTag(null);
    this.mTitle.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new AuthClickListener(this, 1);
    secondClickListener = new AuthClickListener(this, 2);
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
    // Id 6 sets the presenter and id 2 the fragment. A value of the wrong type throws
    // ClassCastException, and any other id returns false.
    if (6 == variableId) {
      setPresenter((LoginViewModel) variable);
    }
    else if (2 == variableId) {
      setFragment((LoginFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable LoginViewModel Presenter) {
    this.mPresenter = Presenter;
  }

  @Override
  public void setFragment(@Nullable LoginFragment Fragment) {
    // Bit 0x2 is never tested in executeBindings, so this rebind attaches nothing. The new
    // fragment still takes effect because onClick reads mFragment on each click.
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock and then used outside it, so bits a setter
    // sets in the meantime survive for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mSecondaryButton.setOnClickListener(firstClickListener);
      this.mTitle.setOnClickListener(secondClickListener);
    }
  }

  @Override
  public final void onClick(int code, android.view.View callbackArg_0) {
    // With no fragment stored a click does nothing, and codes other than 1 and 2 are ignored.
    switch(code) {
      case 1: {
        com.syvaza.arc8.android.app.ui.fragment.LoginFragment loginFragment = mFragment;
        boolean loginFragmentJavaLangObjectNull = false;
        loginFragmentJavaLangObjectNull = (loginFragment) != (null);
        if (loginFragmentJavaLangObjectNull) {
          loginFragment.signInWithGoogle();
        }
        break;
      }
      case 2: {
        com.syvaza.arc8.android.app.ui.fragment.LoginFragment loginFragment1 = mFragment;
        boolean loginFragment1JavaLangObjectNull = false;
        loginFragment1JavaLangObjectNull = (loginFragment1) != (null);
        if (loginFragment1JavaLangObjectNull) {
          loginFragment1.showLoginOptions();
        }
        break;
      }
    }
  }
}
