/*
 * Binds a layout whose only view is a ButtonView, which reaches the base class as actionButton.
 * The checked and anchor setters store their argument in inherited fields. They set no dirty bit,
 * send no notification and request no rebind. executeBindings only zeroes the flags, so once
 * constructed the binding writes nothing to the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class ButtonViewBinding extends ButtonStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces that with 0x4, and
   * hasPendingBindings stays true until executeBindings sets it to zero.
   */
  private long dirtyFlags = -1L;

  public ButtonViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-slot array, and slot 0 holds the ButtonView found by its binding
    // tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ButtonViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ButtonView) bindings[0]
        );
    this.actionButton.setTag(null);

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
      // Only ids 3 and 4 are accepted and any other id yields false. A non-null value of the wrong
      // type fails at the cast with ClassCastException.
      if (3 == variableId) {
        setChecked((Boolean) variable);
      }
      else if (4 == variableId) {
        setAnchor((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setChecked(@Nullable Boolean Checked) {
    this.enabled = Checked;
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
