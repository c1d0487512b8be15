/*
 * Abstract base for a list layout built from six rows, four icons and three labels, all handed in
 * by a subclass constructor. The item list and a header view are kept in protected fields with no
 * accessors or binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

public abstract class ListBinding extends ViewDataBinding {

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final TextView labelOne;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final TextView labelTwo;

  public final TextView labelThree;

  /**
   * A raw ArrayList with no element type, so any element read from it must be cast by the reader.
   */
  protected ArrayList mItems;

  /**
   * A header view reference that nothing in this class reads.
   */
  protected View mHeader;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowOne, LinearLayout rowTwo, ImageView iconOne, ImageView iconTwo,
      TextView labelOne, LinearLayout rowThree, LinearLayout rowFour, ImageView iconThree,
      ImageView iconFour, LinearLayout rowFive, LinearLayout rowSix, TextView labelTwo,
      TextView labelThree) {
    // _localFieldCount is the number of observable fields the subclass registers; the thirteen
    // views are then stored in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.labelOne = labelOne;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
