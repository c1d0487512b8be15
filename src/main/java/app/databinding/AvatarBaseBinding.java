/*
 * Abstract binding base that keeps an AvatarItem and an anchor View for subclasses to fill; it
 * exposes no child views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import avatar.AvatarItem;

public abstract class AvatarBaseBinding extends ViewDataBinding {

  protected AvatarItem avatar;
  protected View anchor;

  protected AvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
