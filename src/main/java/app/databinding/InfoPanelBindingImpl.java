/*
 * Fills a panel's texts from an InfoPanelData. setInfo stores the data, sets dirty bit 0x1,
 * notifies property 3 and requests a rebind. executeBindings then reads title, subtitle and
 * description. It writes the subtitle to the inherited badgeText and the title and description to
 * two TextViews this class holds. A view in slot 5 is bound through FrameLayoutBinding only when
 * the layout has one, and setAnchor just stores its view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.common.InfoPanelData;

public class InfoPanelBindingImpl extends InfoPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 6 to 10 are filled by id. Slots 0 to 5 come from binding tags, which gives the 11
    // slots sized in the public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 6);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.badgeView, 7);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.loa_lottieView, 8);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.contentLayout, 9);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.loa_widthClampLayout, 10);
  }

  @NonNull
  private final LinearLayout panelLayout;
  @NonNull
  private final LinearLayout contentLayout;
  /**
   * Null when mapBindings finds no view for slot 5, so any use of it must check first.
   */
  @Nullable
  private final FrameLayoutBinding mboundView5;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  private long dirtyFlags = -1L;

  public InfoPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private InfoPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base-class views come from slots 9, 6, 7, 8, 10 and 2, in the base constructor's parameter
    // order.
    super(bindingComponent, root, 0, (LinearLayout) bindings[9]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        );
    this.panelLayout = (LinearLayout) bindings[0];
    this.panelLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // bindings[5] is wrapped by FrameLayoutBinding.bind only when mapBindings placed a view there.
    // Otherwise the field is null, and no tag is cleared for it.
    this.mboundView5 = (null != bindings[5]) ? FrameLayoutBinding.bind((View) bindings[5]) : null;
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    // badgeText is a base-class field. Its tag is cleared here along with the views this class
    // owns.
    this.badgeText.setTag(null);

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
        setInfo((InfoPanelData) variable);
      }
      else if (4 == variableId) {
        setAnchor((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setInfo(@Nullable InfoPanelData Info) {
    this.infoPanel = Info;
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
    synchronized(this) {
      // The flags are copied and zeroed in one locked step, so a setInfo call during the view
      // updates leaves 0x1 set for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String infoPanelTitle = null;
    InfoPanelData info = this.infoPanel;
    String infoPanelSubTitle = null;
    String infoPanelDescription = null;

    // Example: a fresh binding has flags 0x4, setInfo adds 0x1 to give 0x5, and masking with 0x5
    // is nonzero, so all three texts are written. With info null, each string stays null and null
    // goes to every TextView.
    if ((dirtyFlags & 0x5L) != 0) {
        if (info != null) {
          // read info.title
          infoPanelTitle = info.getTitle();
          // read info.subtitle
          infoPanelSubTitle = info.getSubtitle();
          // read info.description
          infoPanelDescription = info.getDescription();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.badgeText, infoPanelSubTitle);
      TextViewBindingAdapter.setText(this.mboundView3, infoPanelTitle);
      TextViewBindingAdapter.setText(this.mboundView4, infoPanelDescription);
    }
  }
}
