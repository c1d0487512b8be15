/*
 * Binds the balance card layout by placing a FrameLayout root and four views found by id into the
 * base class fields. invalidateAll marks the binding dirty and requests a rebind.
 * hasPendingBindings reports any set bit, and executeBindings only clears the flags. The balance
 * and container setters just store their values, and executeBindings writes nothing to the views,
 * so binding leaves them as inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.model.wallet.Balance;

public class BalanceCardLayoutBindingImpl extends BalanceLayoutBinding {

  @Nullable

  private static final IncludedLayouts sIncludes;

  /**
   * Keys are view ids. Each value is the slot in the bindings array where mapBindings puts that
   * view, and the private constructor reads it back from that slot.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {;

    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363514,1);
    sViewsWithIds.put(2131363776,2);
    sViewsWithIds.put(2131361964,3);
    sViewsWithIds.put(2131363694,4);
  }

  /**
   * Starts at -1, but the constructor's invalidateAll sets it to 0x4 before any binding runs.
   */
  private long mDirtyFlags = -1L;

  private final android.widget.FrameLayout mboundView0;

  public BalanceCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 holds the root FrameLayout and indexes 1 to 4 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));;
  }

  private BalanceCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((android.widget.TextView) bindings[3]), ((android.view.View) bindings[1]), ((android.widget.TextView) bindings[4]), ((android.widget.ImageView) bindings[2]));
    this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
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
    boolean variableSet = true;
    if (3 == variableId) {
      setBalance((Balance) variable);
    }
    else if (4 == variableId) {
      setContainer((android.view.View) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setBalance(@Nullable Balance Balance) {
    this.mBalance = Balance;
  }
  public void setContainer(@Nullable android.view.View Container) {
    this.mItemView = Container;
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
