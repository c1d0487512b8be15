/*
 * Base binding for a layout of paired labels, values and footers with an icon and a badge. All
 * nine views are taken in the constructor and stored unchanged, and a ReportedIssue state and a
 * container view are left for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.ReportedIssue;

public abstract class InfoLayoutBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ImageView icon;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final ImageView badge;

  public final TextView footerOne;

  public final TextView footerTwo;

  protected ReportedIssue state;

  protected View container;

  /**
   * Arguments map one to one onto the fields of the same name, so a subclass must pass the views
   * in exactly this order.
   */
  protected InfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView labelOne, TextView labelTwo, ImageView icon,
      TextView valueOne, TextView valueTwo, ImageView badge, TextView footerOne,
      TextView footerTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.icon = icon;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.badge = badge;
    this.footerOne = footerOne;
    this.footerTwo = footerTwo;
  }
}
