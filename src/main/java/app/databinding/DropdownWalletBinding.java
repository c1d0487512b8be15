package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Wallet;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

/**
 * Base of the dropdown wallet. It exposes the address view, icon, container and label, and keeps
 * the wallet and anchor variables for subclasses to set.
 */
public abstract class DropdownWalletBinding extends ViewDataBinding {

    public final WalletAddressView walletAddress;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;
    protected Wallet mWallet;
    protected View mAnchor;

    protected DropdownWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WalletAddressView walletAddress, ImageView icon, LinearLayout container, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.walletAddress = walletAddress;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
