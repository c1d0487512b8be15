package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.SpecialTitleView;

/**
 * Holds the title view. label and rootView stay null until a subclass sets them.
 */
public abstract class SpecialTitleBinding extends ViewDataBinding {
  public final SpecialTitleView titleView;

  protected String label;

  protected View rootView;

  protected SpecialTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpecialTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
