/*
 * Base binding for a button row. Six views, including a root LinearLayout, left and right panels
 * and a ButtonView, are fixed in the constructor. A selected flag and a container view are left
 * for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class ButtonRowLayoutBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView iconImage;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final TextView labelText;

  public final ButtonView actionButton;

  /**
   * A boxed Boolean, so it may be null as well as true or false until a subclass assigns it.
   */
  protected Boolean selected;

  protected View container;

  protected ButtonRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView iconImage, LinearLayout leftPanel, LinearLayout rightPanel,
      TextView labelText, ButtonView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.labelText = labelText;
    this.actionButton = actionButton;
  }
}
