/*
 * Locates a root LinearLayout plus nine views found by id and passes those nine to the base class.
 * They are TextViews, LinearLayouts, an ImageView and a ButtonView. setPartner and setAnchor only
 * store their arguments, and neither marks a dirty bit. executeBindings only clears the bits, so
 * no binding pass copies partner data into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.common.Partner;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class PartnerBindingImpl extends PartnerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine ids map to slots 1 to 9. Slot 0 is the tagged root, giving the 10 slots sized in the
    // public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 1);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.details, 2);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.downloadsValue, 3);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.downloadsTitle, 4);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.downloadsLayout, 5);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.layout, 6);
    sViewsWithIds.put(2131363325, 7);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.fragments, 8);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.link, 9);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public PartnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PartnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots reach the base constructor in the order 1, 4, 3, 2, 6, 7, 5, 8, 9. That follows its
    // parameter list, so the cast at each position must match the base parameter's type.
    super(bindingComponent, root, 0, (TextView) bindings[1]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (ButtonView) bindings[9]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

        setRootTag(root);
    // invalidateAll sets the flags to 0x4 and schedules a pass, and that pass only zeroes them.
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
      // Only ids 3 and 4 are accepted. Any other id returns false, and a mistyped non-null value
      // fails at the cast.
      if (3 == variableId) {
        setPartner((Partner) variable);
      }
      else if (4 == variableId) {
        setAnchor((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores only. Without a dirty bit or rebind, a new partner does not reach the views through
   * this class.
   */
  public void setPartner(@Nullable Partner Partner) {
    this.partner = Partner;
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
