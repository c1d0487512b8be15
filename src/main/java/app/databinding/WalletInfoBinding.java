/*
 * Abstract binding base for a wallet summary: the constructor fixes seven views in its argument
 * order, from the address view and balance label through the two containers and icons, and a
 * Wallet and a View are left for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Wallet;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

public abstract class WalletInfoBinding
	extends ViewDataBinding
{
	public final WalletAddressView walletAddress;
	public final TextView balanceLabel;
	public final LinearLayout topContainer;
	public final LinearLayout bottomContainer;
	public final ImageView leftIcon;
	public final FrameLayout iconFrame;
	public final ImageView rightIcon;
	protected Wallet wallet;
	protected View view;

	/**
	 * Two LinearLayouts and two ImageViews share types, so swapping top and bottom containers or
	 * left and right icons at the call site compiles but misplaces them.
	 */
	protected WalletInfoBinding(Object component, View view, int localFields, WalletAddressView walletAddress, TextView balanceLabel, LinearLayout topContainer, LinearLayout bottomContainer, ImageView leftIcon, FrameLayout iconFrame, ImageView rightIcon)
	{
		super(component, view, localFields);

		this.walletAddress = walletAddress;
		this.balanceLabel = balanceLabel;
		this.topContainer = topContainer;
		this.bottomContainer = bottomContainer;
		this.leftIcon = leftIcon;
		this.iconFrame = iconFrame;
		this.rightIcon = rightIcon;
	}
}
