package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * A RecyclerView with a TabLayout. The nullable Boolean enabled and rootView have no setters
 * here.
 */
public abstract class TabsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  protected Boolean enabled;

  protected View rootView;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }
}
