package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.for_list.SpaceView;

/**
 * Base binding for a spacer item. mChecked and mDivider are kept for the subclass.
 */
public abstract class SpaceBinding extends ViewDataBinding {

  public final SpaceView spaceView;

  protected Boolean mChecked;

  protected View mDivider;

  protected SpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpaceView spaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceView = spaceView;
  }
}
