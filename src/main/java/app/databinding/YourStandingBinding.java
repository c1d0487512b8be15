package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.season.YourStandingView;

import java.util.ArrayList;

/**
 * Binds one YourStandingView. items is a raw ArrayList, so element types go unchecked and reads
 * need casts. It may be null.
 */
public abstract class YourStandingBinding extends ViewDataBinding {

  @NonNull public final YourStandingView standingView;

  @Nullable protected View container;

  @Nullable protected ArrayList items;

  protected YourStandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YourStandingView standingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.standingView = standingView;
  }
}
