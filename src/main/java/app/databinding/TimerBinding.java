package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TimerView;

/**
 * Holds the timer view. label and rootView stay null until a subclass sets them.
 */
public abstract class TimerBinding extends ViewDataBinding {
  public final TimerView timerView;

  protected String label;

  protected View rootView;

  protected TimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimerView timerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerView = timerView;
  }
}
