/*
 * Base binding holding three text views fixed at construction, plus an expanded flag and a
 * container view that subclasses set. The flag is a boxed Boolean and can be null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagLayoutBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  protected Boolean expanded;

  protected View container;

  protected FlagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }
}
