/*
 * Locates a root LinearLayout and one ButtonView found by id, and passes the button to the base
 * class. The fragment and view model setters only store their arguments, and executeBindings only
 * zeroes the dirty bits, so no binding pass changes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.UnsupportedVersionFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.UnsupportedVersionViewModel;

public class UnsupportedVersionBindingImpl extends UnsupportedVersionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // A single id maps to slot 1. Slot 0 is the tagged root, so mapBindings needs the 2 slots
    // requested in the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.update, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public UnsupportedVersionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private UnsupportedVersionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ButtonView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

        // Records this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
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
      // Ids 6 and 2 are accepted. Others return false, and a non-null value of the wrong type
      // fails at the cast.
      if (6 == variableId) {
        setViewModel((UnsupportedVersionViewModel) variable);
      }
      else if (2 == variableId) {
        setFragment((UnsupportedVersionFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable UnsupportedVersionFragment Fragment) {
    // Stores only. Without a dirty bit or rebind, a new fragment changes nothing on screen through
    // this class.
    this.fragment = Fragment;
  }
  @Override
  public void setViewModel(@Nullable UnsupportedVersionViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The lock matches the other flag accesses. Zeroing here makes hasPendingBindings return false
    // until invalidateAll runs again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
