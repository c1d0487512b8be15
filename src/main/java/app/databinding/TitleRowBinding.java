package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.TitleView;

/**
 * The two views are fixed at construction because the fields are final. mTitle and mView are
 * bindable and stay mutable.
 */
public abstract class TitleRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TitleView titleView;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View mView;

  protected TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
