/*
 * Abstract data-binding holder for one layout. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding, then stores nine views in final public fields, so
 * they can be read but never replaced afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.currency.Box;

/**
 * No setters are declared for box and root; they stay null unless a subclass assigns them.
 */
public abstract class BoxItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final ImageView glow;

  public final FrameLayout frame;

  public final TextView title;

  public final LinearLayout topRow;

  public final LinearLayout bottomRow;

  public final TextView countText;

  public final TextView timeText;

  public final LinearLayout infoRow;

  protected Box box;

  protected View root;

  /**
   * icon and glow are both ImageViews, and topRow, bottomRow and infoRow are all LinearLayouts, so
   * swapping arguments within either group still compiles; keep this order.
   */
  protected BoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView glow, FrameLayout frame, TextView title, LinearLayout topRow,
      LinearLayout bottomRow, TextView countText, TextView timeText, LinearLayout infoRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.glow = glow;
    this.frame = frame;
    this.title = title;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.countText = countText;
    this.timeText = timeText;
    this.infoRow = infoRow;
  }
}
