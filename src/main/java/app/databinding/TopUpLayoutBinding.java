/*
 * Base binding for a pending top-up message. A divider, a confirm ButtonView and a message
 * TextView are fixed at construction, while the pending top-up and the container view are set by
 * subclasses. Nothing here reads or binds them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class TopUpLayoutBinding extends ViewDataBinding {
  public final View divider;

  public final ButtonView confirmButton;

  public final TextView messageText;

  protected PendingVirtualTokenTopUp pendingTopUp;

  protected View container;

  protected TopUpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ButtonView confirmButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }
}
