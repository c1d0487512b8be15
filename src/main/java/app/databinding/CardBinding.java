package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

/**
 * Card layout with an image, a button, a title and a badge. The nullable Boolean enabled has no
 * setter here.
 */
public abstract class CardBinding extends ViewDataBinding {
  public final ImageView image;

  public final CardView card;

  public final ButtonView button;

  public final TextView title;

  public final ImageView badge;

  protected Boolean enabled;

  protected View rootView;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image,
      CardView card, ButtonView button, TextView title, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.card = card;
    this.button = button;
    this.title = title;
    this.badge = badge;
  }
}
