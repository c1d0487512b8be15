/*
 * Abstract binding base that fixes a WalletAddressView and a BigInfoButtonView at construction, in
 * that argument order, and leaves a Wallet and a View as protected fields for subclasses to
 * assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Wallet;
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

public abstract class WalletAddressBinding
	extends ViewDataBinding
{
	public final WalletAddressView walletAddress;
	public final BigInfoButtonView bigInfoButton;
	protected Wallet wallet;
	protected View view;

	protected WalletAddressBinding(Object component, View view, int localFields, WalletAddressView walletAddress, BigInfoButtonView bigInfoButton)
	{
		super(component, view, localFields);

		this.walletAddress = walletAddress;
		this.bigInfoButton = bigInfoButton;
	}
}
