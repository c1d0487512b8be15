/*
 * Abstract base for a partner card layout. It keeps a background view, a CardView, a name text and
 * an avatar image given by a subclass constructor, plus a Partner and an action view in protected
 * fields that are written only by subclasses or code in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.Partner;

public abstract class PartnerCardBinding extends ViewDataBinding {

  public final View backgroundView;

  public final CardView cardView;

  public final TextView nameView;

  public final ImageView avatarView;

  protected Partner partner;

  protected View actionView;

  protected PartnerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, CardView cardView, TextView nameView, ImageView avatarView) {
    // _localFieldCount is the number of observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.nameView = nameView;
    this.avatarView = avatarView;
  }
}
