/*
 * Abstract base holding ten views of a layout built from paired left and right badges, containers,
 * icons and texts, plus a top and a bottom icon. A subclass finds the views and passes them to the
 * constructor, which stores them in final fields that never change afterward. The locked flag and
 * rootView are left for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.LockBadgeView;

public abstract class LockedItemBinding extends ViewDataBinding {
  public final LockBadgeView leftBadge;

  public final LockBadgeView rightBadge;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView leftText;

  public final TextView rightText;

  public final ImageView topIcon;

  public final ImageView bottomIcon;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean locked;

  protected View rootView;

  protected LockedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LockBadgeView leftBadge, LockBadgeView rightBadge, LinearLayout leftContainer,
      LinearLayout rightContainer, ImageView leftIcon, ImageView rightIcon, TextView leftText,
      TextView rightText, ImageView topIcon, ImageView bottomIcon) {
    // The local field count passed here is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftText = leftText;
    this.rightText = rightText;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
  }
}
