/*
 * Binds the onboarding layout. mapBindings fills nine slots: the root FrameLayout at 0 and eight
 * views found by id at 1 to 8, which the constructor hands to the base class in its own argument
 * order. setVariable routes id 6 to the presenter and id 2 to the fragment, and both setters only
 * store the value. invalidateAll marks the binding dirty, and executeBindings just clears the
 * flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.ui.fragment.OnboardingFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.OnboardingViewModel;

public class OnboardingLayoutBindingImpl extends OnboardingFragmentBinding {

  @Nullable
  
  private static final IncludedLayouts sIncludes;
  
  /**
   * Two keys are R.id constants and the rest are literal ids. Each value is the slot the
   * constructor casts; for example, R.id.title lands in slot 3 and is passed as a TextView.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static  {;
      
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362806,1);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.description,2);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title,3);
    sViewsWithIds.put(2131363665,4);
    sViewsWithIds.put(2131362232,5);
    sViewsWithIds.put(2131363600,6);
    sViewsWithIds.put(2131363909,7);
    sViewsWithIds.put(2131363908,8);
  }
  
  /**
   * Holds -1 until the constructor's invalidateAll sets 0x4. hasPendingBindings then stays true
   * until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;
  
  private final FrameLayout mboundView0;

  public OnboardingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));;
  }
  
  private OnboardingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((ButtonView) bindings[5]), ((TextView) bindings[3]), ((ImageView) bindings[1]), ((LinearLayout) bindings[6]), ((TextView) bindings[4]), ((TextView) bindings[2]), ((ButtonView) bindings[8]), ((FrameLayout) bindings[7]));
    this.mboundView0 = ((FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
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
    // Stays true only for ids 6 and 2. Any other id returns false so the caller knows the variable
    // does not belong to this binding.
    boolean variableSet = true;
    if (6 == variableId) {
      setPresenter((OnboardingViewModel) variable);
    }
    else if (2 == variableId) {
      setFragment((OnboardingFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
        
  @Override
  public void setPresenter(@Nullable OnboardingViewModel Presenter) {
    this.mPresenter = Presenter;
  }
  @Override
  public void setFragment(@Nullable OnboardingFragment Fragment) {
    this.mFragment = Fragment;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
