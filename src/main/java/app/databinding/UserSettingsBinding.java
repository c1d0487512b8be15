/*
 * Base binding for a user settings row with an info LinearLayout, a SwitchCustomWidth toggle and a
 * footer LinearLayout, plus nullable container View and User fields kept for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.user.User;
import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth;

public abstract class UserSettingsBinding extends ViewDataBinding {

  @Nullable protected View mContainer;

  @Nullable protected User mUser;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final SwitchCustomWidth toggle;

  @NonNull public final LinearLayout footerLayout;

  /**
   * infoLayout and footerLayout are both LinearLayouts, so swapping their arguments would not be
   * caught by the type checker.
   */
  protected UserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, SwitchCustomWidth toggle, LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.toggle = toggle;
    this.footerLayout = footerLayout;
  }
}
