/*
 * Keeps one final view reference, set once by the constructor, and two variables, value and
 * rootView, for subclasses to fill.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.Special2TitleView;

/**
 * Wraps a single Special2TitleView. value has no setter in this class.
 */
public abstract class Special2TitleBinding extends ViewDataBinding {
  public final Special2TitleView titleView;

  protected String value;

  /**
   * rootView is a variable separate from the root passed to the constructor.
   */
  protected View rootView;

  protected Special2TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Special2TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
