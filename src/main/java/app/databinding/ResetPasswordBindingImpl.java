/*
 * Locates a form whose root LinearLayout reaches the base class as formLayout, along with an
 * EditTextView and a ButtonView found by id. This class keeps no private root field and clears the
 * root's tag through the inherited field. The fragment and view model setters only store, and
 * executeBindings only resets the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ResetPasswordFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.EmailCheckViewModel;
import com.syvaza.arc8.android.app.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The email field maps to slot 1 and the reset button to slot 2. Slot 0 is the tagged root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email, 1);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.resetPassword, 2);
  }

  private long dirtyFlags = -1L;

  public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]
        , (EditTextView) bindings[1]
        , (ButtonView) bindings[2]
        );
    // formLayout was set from bindings[0], the root, so this clears the root's binding tag.
    this.formLayout.setTag(null);

        setRootTag(root);
    // Sets the flags to 0x4 and schedules a pass, which then only zeroes them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 6 and 2 are handled, and anything else returns false. A non-null value of the wrong
      // type throws at the cast.
      if (6 == variableId) {
        setViewModel((EmailCheckViewModel) variable);
      }
      else if (2 == variableId) {
        setFragment((ResetPasswordFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable ResetPasswordFragment Fragment) {
    // Stores only, with no dirty bit or rebind following.
    this.fragment = Fragment;
  }
  @Override
  public void setViewModel(@Nullable EmailCheckViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
