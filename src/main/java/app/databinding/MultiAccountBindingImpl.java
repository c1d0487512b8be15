/*
 * Locates a root FrameLayout plus four views found by id: a TextView, two ButtonViews and a
 * LoadingView. Those four go to the base class. Setting the fragment or view model only stores it,
 * and executeBindings only clears the dirty bits. After construction, this binding does not write
 * to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.MultiAccountFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.MultiAccountViewModel;

public class MultiAccountBindingImpl extends MultiAccountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 to 4, and slot 0 is the root found by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363720, 1);
    sViewsWithIds.put(R.id.signIn, 2);
    sViewsWithIds.put(R.id.action, 3);
    sViewsWithIds.put(R.id.loadingView, 4);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  public MultiAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MultiAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots reach the base constructor as 3, 4, 2, 1, following its parameter list rather than
    // slot numbers.
    super(bindingComponent, root, 0, (ButtonView) bindings[3]
        , (LoadingView) bindings[4]
        , (ButtonView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Only the root's tag is cleared, because the other four were found by id rather than through
    // a binding tag.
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
      // Ids 6 and 2 are the only ones handled. Others return false so the caller knows the
      // variable is not part of this layout.
      if (6 == variableId) {
        setViewModel((MultiAccountViewModel) variable);
      }
      else if (2 == variableId) {
        setFragment((MultiAccountFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable MultiAccountFragment Fragment) {
    // Stores only. There is no dirty bit or rebind, so a later executeBindings has nothing new to
    // apply.
    this.fragment = Fragment;
  }
  @Override
  public void setViewModel(@Nullable MultiAccountViewModel ViewModel) {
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
