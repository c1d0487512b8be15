/*
 * Base binding for a row with title, subtitle and value TextViews and left and right ImageViews,
 * plus nullable container and loading fields kept for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  @Nullable protected View mContainer;

  @Nullable protected Boolean mLoading;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView valueText;

  /**
   * The views are stored in parameter order; two ImageViews and three TextViews share types, so
   * swapped arguments would still compile.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView leftIcon, ImageView rightIcon, TextView subtitleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
