/*
 * Binds a single ListItemView, the root of its layout, to a ListItemData. setItem stores the item,
 * sets dirty bit 0x1, notifies property 3 and requests a rebind. executeBindings hands the current
 * item to ViewBindings.bindListItem whenever bit 0x1 or 0x4 is set. setAnchor only stores its view
 * and triggers nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ListItemView;
import app.util.ViewBindings;

public class ListItemBindingImpl extends ListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ListItemView listItemView;

  private long dirtyFlags = -1L;

  public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root ListItemView itself, located by its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.listItemView = (ListItemView) bindings[0];
    this.listItemView.setTag(null);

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
      if (3 == variableId) {
        setItem((ListItemView.ListItemData) variable);
      }
      else if (4 == variableId) {
        setAnchor((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable ListItemView.ListItemData Item) {
    this.item = Item;
    // Setting the bit under the same lock that executeBindings uses means a concurrent pass cannot
    // clear it unseen.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setAnchor(@Nullable View Anchor) {
    this.view = Anchor;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy, then zero, inside the lock, so bits set while the list item is being bound wait for
    // the following pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ListItemView.ListItemData item = this.item;

    // Example: construction sets 0x4, so the first pass binds even if setItem was never called,
    // passing a null item. A later setItem makes the flags 0x1, and 0x1 & 0x5 is nonzero, so the
    // next pass binds again.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindings.bindListItem(this.listItemView, item);
    }
  }
}
