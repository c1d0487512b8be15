/*
 * Base binding for a stats block exposing a header View and four label TextViews, with a nullable
 * container View and ItemData model kept in protected fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import wallet.ItemData;

public abstract class StatsBinding extends ViewDataBinding {

  @NonNull public final View headerView;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  @NonNull public final TextView labelThree;

  @NonNull public final TextView labelFour;

  @Nullable protected View mContainer;

  @Nullable protected ItemData mModel;

  /**
   * The four labels share one type, so the constructor relies on callers passing them in
   * one-to-four order.
   */
  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
