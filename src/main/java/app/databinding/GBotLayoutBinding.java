package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.gbot.GBot;
import com.syvaza.arc8.android.app.ui.view.common.LockBadgeView;

/**
 * Base for the bot layout. The view fields are set once in the constructor. gbot and rootItem
 * are left for subclasses to fill.
 */
public abstract class GBotLayoutBinding extends ViewDataBinding {
  public final LockBadgeView lockBadge;

  public final TextView titleText;

  public final ImageView avatarImage;

  protected GBot gbot;

  protected View rootItem;

  protected GBotLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LockBadgeView lockBadge, TextView titleText, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockBadge = lockBadge;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
  }
}
