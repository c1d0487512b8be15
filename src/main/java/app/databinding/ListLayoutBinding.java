/*
 * Base binding with no views of its own, only a raw ArrayList of items and a container view for
 * subclasses to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

public abstract class ListLayoutBinding extends ViewDataBinding {
  protected ArrayList items;

  protected View container;

  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
