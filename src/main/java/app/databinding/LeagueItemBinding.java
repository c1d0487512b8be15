/*
 * Abstract base for a league list item. It holds two icons, four linear layouts, a title and start
 * and end icons, all given by a subclass constructor. The League and an action view sit in
 * protected fields with no accessors here, so writing and binding them is left to subclasses or
 * code in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import league.League;

/**
 * Base binding for a league item. The League is held in viewState, not in a field named after the
 * model.
 */
public abstract class LeagueItemBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final TextView titleView;

  public final LinearLayout fourthLayout;

  public final ImageView startIcon;

  public final ImageView endIcon;

  protected League viewState;

  /**
   * A plain View reference that nothing in this class reads.
   */
  protected View actionView;

  protected LeagueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, TextView titleView, LinearLayout fourthLayout,
      ImageView startIcon, ImageView endIcon) {
    // _localFieldCount is the number of observable fields the subclass registers; the views are
    // then stored as given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleView = titleView;
    this.fourthLayout = fourthLayout;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
  }
}
