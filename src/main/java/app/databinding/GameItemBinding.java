package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;

/**
 * Holds a game's image, container and title. game and rootView have no setters here and are
 * reached only from subclasses or this package.
 */
public abstract class GameItemBinding extends ViewDataBinding {
  public final ImageView image;

  public final LinearLayout container;

  public final TextView title;

  protected Game game;

  protected View rootView;

  protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.title = title;
  }
}
