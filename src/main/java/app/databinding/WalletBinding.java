/*
 * Abstract base for a wallet card layout. It holds references to ten views, passed in by a
 * subclass constructor, plus a Wallet and an action view in protected fields. No accessors or
 * binding logic are declared here, so writing those fields and filling the views is left to
 * subclasses or code in this package.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Wallet;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

/**
 * Base binding for a wallet card: address, balance, QR image, send and copy buttons, icons and two
 * frames. The subclass binds wallet into them.
 */
public abstract class WalletBinding extends ViewDataBinding {

  public final WalletAddressView addressView;

  public final TextView balanceView;

  public final LinearLayout contentLayout;

  public final ButtonView sendButton;

  public final ImageView qrImageView;

  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public final ButtonView copyButton;

  public final ImageView iconView;

  public final ImageView logoView;

  /**
   * Protected with no getter or setter here; a subclass reads it when binding.
   */
  protected Wallet wallet;

  /**
   * A view reference that nothing in this class reads.
   */
  protected View actionView;

  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalletAddressView addressView, TextView balanceView, LinearLayout contentLayout,
      ButtonView sendButton, ImageView qrImageView, FrameLayout topFrame,
      FrameLayout bottomFrame, ButtonView copyButton, ImageView iconView, ImageView logoView) {
    // _localFieldCount is the number of observable fields the subclass registers; the views are
    // then stored in the order given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.balanceView = balanceView;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
    this.qrImageView = qrImageView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.copyButton = copyButton;
    this.iconView = iconView;
    this.logoView = logoView;
  }
}
