/*
 * Declares the abstract binding for one tournament list item. It holds final references to the
 * root frame, a button, a container, a title and a timer view, and keeps protected tournament and
 * view variables that only subclasses can read or set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.TimerView;

public abstract class TournamentItemBinding extends ViewDataBinding {
  public final FrameLayout mRoot;

  public final ButtonView mButton;

  public final LinearLayout mContainer;

  public final TextView mTitle;

  public final TimerView mTimer;

  protected Tournament mTournament;

  protected View mView;

  /**
   * The views are located by the concrete binding; _localFieldCount goes to ViewDataBinding as its
   * count of observable fields.
   */
  protected TournamentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mRoot, ButtonView mButton, LinearLayout mContainer, TextView mTitle,
      TimerView mTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.mButton = mButton;
    this.mContainer = mContainer;
    this.mTitle = mTitle;
    this.mTimer = mTimer;
  }
}
