/*
 * Holds references to the withdraw screen's views and two variables, with no logic of its own. A
 * concrete subclass passes every view to the constructor, which keeps each one in a final public
 * field for the fragment to use directly. The fragment and view model fields are filled only by
 * the subclass's implementation of the abstract setters, so the base class never decides when a
 * rebind happens.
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

import com.syvaza.arc8.android.app.ui.fragment.WithdrawFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView;
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView;

import app.viewmodel.WalletViewModel;

/**
 * Base of the withdraw screen (fragment_withdraw): the address input and its hints, the selected
 * wallet, the amount keypad, balance, minimum and fee texts and the buttons, plus the fragment and
 * the wallet view model.
 */
public abstract class BaseWithdrawBinding extends ViewDataBinding {

    /**
     * Every view field is public and final. Each is set once in the constructor and never
     * replaced, so callers can hold a view for the binding's whole lifetime.
     */
    public final TextView addressError;

    public final TextView addressHint;

    public final FrameLayout maxBtn;

    public final WalletAddressView selectedWalletAddress;

    public final TextView amountText;

    public final TextView currencyText;

    public final TextView balanceLabel;

    public final LinearLayout changeCurrencyBtn;

    public final NestedScrollView scrollView;

    public final ButtonView continueBtn;

    public final FrameLayout dropDownBtn;

    public final ImageView currencyArrow;

    public final ImageView walletIcon;

    public final TextInputEditText editText;

    public final EnterNumbersView enterNumbersView;

    public final TextView balanceText;

    public final ImageView scanQrCode;

    public final TextWithBackgroundView amountView;

    public final LoadingScreenView loader;

    public final TextView minWithdrawLabel;

    public final TextView minWithdrawText;

    public final TextView walletTypeText;

    public final ImageView infoBtn;

    public final LinearLayout selectedWalletLayout;

    public final TextInputLayout addressInputLayout;

    public final TextView feeText;

    public final TextView priceText;

    /**
     * Protected with no getter in this class, so only subclass code reads the fragment and view
     * model. Both stay null until the setters store them.
     */
    protected WithdrawFragment fragment;

    protected WalletViewModel viewModel;

    /**
     * Twenty-seven views arrive by position, and many share a type (eleven TextViews, four
     * ImageViews). Swapping two arguments of the same type still compiles but wires the wrong
     * view, so the subclass call must follow this order exactly.
     */
    protected BaseWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addressError,
            TextView addressHint,
            FrameLayout maxBtn,
            WalletAddressView selectedWalletAddress,
            TextView amountText,
            TextView currencyText,
            TextView balanceLabel,
            LinearLayout changeCurrencyBtn,
            NestedScrollView scrollView,
            ButtonView continueBtn,
            FrameLayout dropDownBtn,
            ImageView currencyArrow,
            ImageView walletIcon,
            TextInputEditText editText,
            EnterNumbersView enterNumbersView,
            TextView balanceText,
            ImageView scanQrCode,
            TextWithBackgroundView amountView,
            LoadingScreenView loader,
            TextView minWithdrawLabel,
            TextView minWithdrawText,
            TextView walletTypeText,
            ImageView infoBtn,
            LinearLayout selectedWalletLayout,
            TextInputLayout addressInputLayout,
            TextView feeText,
            TextView priceText) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressError = addressError;
        this.addressHint = addressHint;
        this.maxBtn = maxBtn;
        this.selectedWalletAddress = selectedWalletAddress;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.balanceLabel = balanceLabel;
        this.changeCurrencyBtn = changeCurrencyBtn;
        this.scrollView = scrollView;
        this.continueBtn = continueBtn;
        this.dropDownBtn = dropDownBtn;
        this.currencyArrow = currencyArrow;
        this.walletIcon = walletIcon;
        this.editText = editText;
        this.enterNumbersView = enterNumbersView;
        this.balanceText = balanceText;
        this.scanQrCode = scanQrCode;
        this.amountView = amountView;
        this.loader = loader;
        this.minWithdrawLabel = minWithdrawLabel;
        this.minWithdrawText = minWithdrawText;
        this.walletTypeText = walletTypeText;
        this.infoBtn = infoBtn;
        this.selectedWalletLayout = selectedWalletLayout;
        this.addressInputLayout = addressInputLayout;
        this.feeText = feeText;
        this.priceText = priceText;
    }

    /**
     * Abstract, so each subclass decides whether storing the fragment or view model also marks the
     * binding dirty and schedules a rebind.
     */
    public abstract void setFragment(WithdrawFragment fragment);

    public abstract void setViewModel(WalletViewModel viewModel);
}
