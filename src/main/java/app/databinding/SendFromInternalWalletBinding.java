/*
 * Abstract base that keeps the screen's twenty-six view references as public final fields, plus
 * two protected model fields for the fragment and the transfer view model. A generated subclass
 * finds the views in the inflated layout and hands them to the constructor, which only stores
 * them. The two model fields are set through abstract setters, so each subclass decides whether a
 * change schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.syvaza.arc8.android.app.ui.fragment.SendFromInternalWalletFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

import app.viewmodel.WalletTransferViewModel;

/**
 * Base of the send-from-internal-wallet screen (fragment_send_from_internal_wallet): the address
 * input and its hints, the selected wallet, the amount keypad, fee and maximum texts and the
 * buttons, plus the fragment and the transfer view model.
 */
public abstract class SendFromInternalWalletBinding extends ViewDataBinding {

    /**
     * Ten of these fields are TextViews, four are ImageViews, two are FrameLayouts and two are
     * LinearLayouts. A caller that swaps two arguments of the same type still compiles but wires
     * the wrong view.
     */
    public final TextView addressErrorText;

    public final TextView addressHintText;

    public final FrameLayout maxBtn;

    public final WalletAddressView selectedWalletAddress;

    public final TextView amountText;

    public final TextView currencyText;

    public final TextView feeLabel;

    public final LinearLayout changeCurrencyBtn;

    public final NestedScrollView scrollView;

    public final ButtonView continueBtn;

    public final FrameLayout dropDownBtn;

    public final ImageView changeCurrencyArrow;

    public final ImageView walletIcon;

    public final TextInputEditText editText;

    public final EnterNumbersView enterNumbersView;

    public final TextView maxAmountLabel;

    public final TextView maxAmountText;

    public final ImageView scanQrCode;

    public final TextWithBackgroundView amountView;

    public final LoadingScreenView progressBar;

    public final TextView walletTypeText;

    public final ImageView infoBtn;

    public final LinearLayout selectedWalletLayout;

    public final TextInputLayout addressInputLayout;

    public final TextView feeText;

    public final TextView priceText;

    /**
     * Unlike the view fields it is not final, so it can change after construction. Nothing in this
     * class reads or writes it.
     */
    protected SendFromInternalWalletFragment mFragment;

    /**
     * It has no initializer, so it starts null, and this class never assigns or reads it.
     */
    protected WalletTransferViewModel mViewModel;

    /**
     * Each argument is stored as passed with no null check. A null argument leaves its field null
     * and only fails when that field is used.
     */
    protected SendFromInternalWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addressErrorText,
            TextView addressHintText,
            FrameLayout maxBtn,
            WalletAddressView selectedWalletAddress,
            TextView amountText,
            TextView currencyText,
            TextView feeLabel,
            LinearLayout changeCurrencyBtn,
            NestedScrollView scrollView,
            ButtonView continueBtn,
            FrameLayout dropDownBtn,
            ImageView changeCurrencyArrow,
            ImageView walletIcon,
            TextInputEditText editText,
            EnterNumbersView enterNumbersView,
            TextView maxAmountLabel,
            TextView maxAmountText,
            ImageView scanQrCode,
            TextWithBackgroundView amountView,
            LoadingScreenView progressBar,
            TextView walletTypeText,
            ImageView infoBtn,
            LinearLayout selectedWalletLayout,
            TextInputLayout addressInputLayout,
            TextView feeText,
            TextView priceText) {
        // Java requires the superclass to be built first, so the view fields are still unassigned
        // while the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressErrorText = addressErrorText;
        this.addressHintText = addressHintText;
        this.maxBtn = maxBtn;
        this.selectedWalletAddress = selectedWalletAddress;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.feeLabel = feeLabel;
        this.changeCurrencyBtn = changeCurrencyBtn;
        this.scrollView = scrollView;
        this.continueBtn = continueBtn;
        this.dropDownBtn = dropDownBtn;
        this.changeCurrencyArrow = changeCurrencyArrow;
        this.walletIcon = walletIcon;
        this.editText = editText;
        this.enterNumbersView = enterNumbersView;
        this.maxAmountLabel = maxAmountLabel;
        this.maxAmountText = maxAmountText;
        this.scanQrCode = scanQrCode;
        this.amountView = amountView;
        this.progressBar = progressBar;
        this.walletTypeText = walletTypeText;
        this.infoBtn = infoBtn;
        this.selectedWalletLayout = selectedWalletLayout;
        this.addressInputLayout = addressInputLayout;
        this.feeText = feeText;
        this.priceText = priceText;
    }

    /**
     * Abstract, so each subclass decides how the fragment is stored and whether storing it marks
     * bindings dirty.
     */
    public abstract void setFragment(SendFromInternalWalletFragment fragment);

    /**
     * Same contract as setFragment, applied to the transfer view model.
     */
    public abstract void setViewModel(WalletTransferViewModel viewModel);
}
