/*
 * Declares the tutorial row's image and button views and two bindable inputs, a Game and a View,
 * for a subclass to assign. The protected constructor forwards the component, root and field count
 * to ViewDataBinding, then stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class TutorialRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonView buttonView;

  @Bindable
  protected Game mGame;

  @Bindable
  protected View mView;

  protected TutorialRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ButtonView buttonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.buttonView = buttonView;
  }
}
