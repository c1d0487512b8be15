/*
 * Abstract base for list layouts. It holds the recycler view passed in by a subclass constructor,
 * plus an empty view and an item list that subclasses assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class RecyclerListBinding extends ViewDataBinding {
  protected View emptyView;

  public final RecyclerView recyclerView;

  protected ArrayList items;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
