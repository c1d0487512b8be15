/*
 * Locates a root FrameLayout plus a View and a FragmentContainerView found by id, and passes the
 * latter two to the base class. The fragment and view model setters only store their values, and
 * executeBindings only clears the dirty bits. After construction, this binding does not write to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.Test2Fragment;
import app.viewmodel.Test2ViewModel;

public class Test2BindingImpl extends Test2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // R.id.root maps to slot 1, not slot 0. Slot 0 holds the tagged root FrameLayout, so the view
    // with that id is a separate view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root, 1);
    sViewsWithIds.put(R.id.listContainer, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public Test2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the tagged root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private Test2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1]
        , (FragmentContainerView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);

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

  /**
   * True from construction until the first executeBindings, since invalidateAll leaves 0x4 set.
   */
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
      // Only ids 6 and 2 are handled, and any other id returns false.
      if (6 == variableId) {
        setViewModel((Test2ViewModel) variable);
      }
      else if (2 == variableId) {
        setFragment((Test2Fragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable Test2Fragment Fragment) {
    // Stores only. No dirty bit is set and no rebind is requested.
    this.fragment = Fragment;
  }
  @Override
  public void setViewModel(@Nullable Test2ViewModel ViewModel) {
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
