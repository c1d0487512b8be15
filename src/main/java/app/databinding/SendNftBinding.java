/*
 * Holds seventeen views of the send-NFT screen, covering address entry with QR scanning, amount
 * and fee display, a continue button and a loading screen. Each view is fixed at construction. The
 * three variables are written only by subclass setters and are read back through getFragment,
 * getBot and getVm, each returning null until its setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SendNftViewModel;

import com.syvaza.arc8.android.app.model.gbot.GBot;
import com.syvaza.arc8.android.app.ui.fragment.SendNFTFragment;

/**
 * Abstract binding for the send-NFT screen. It holds the fragment, a SendNftViewModel and a GBot
 * as variables, along with the mapped views.
 */
public abstract class SendNftBinding extends ViewDataBinding {

    protected SendNFTFragment fragment;
    protected SendNftViewModel viewModel;
    /**
     * Stays null until a subclass's setBot runs, and getBot returns it unchanged.
     */
    protected GBot bot;


    public final android.widget.TextView titleText;
    public final android.widget.TextView balanceText;
    public final android.widget.FrameLayout dropDownBtn;
    public final com.syvaza.arc8.android.app.ui.view.common.WalletAddressView walletAddressView;
    public final android.widget.LinearLayout panel;
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView continueBtn;
    public final android.widget.FrameLayout frameBottom;
    public final android.widget.ImageView infoBtn;
    public final com.google.android.material.textfield.TextInputEditText editText;
    public final android.widget.ImageView qrImage;
    public final android.widget.ImageView scanQrCode;
    public final com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView amountView;
    public final com.syvaza.arc8.android.app.ui.view.LoadingScreenView loadingScreen;
    public final android.widget.ImageView nftImage;
    public final android.widget.LinearLayout feePanel;
    public final com.google.android.material.textfield.TextInputLayout addressLayout;
    public final android.widget.TextView feeText;

    /**
     * The parameter order differs from the field order. After qrImage come nftImage, amountView,
     * loadingScreen and scanQrCode, while the fields list scanQrCode right after qrImage.
     * Assignment is by name, so a caller must follow this parameter list, not the field list.
     * Because qrImage, nftImage, scanQrCode and infoBtn are all ImageViews, passing them out of
     * order passes the type checks but wires the wrong view to each field.
     */
    protected SendNftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView balanceText
        , android.widget.FrameLayout dropDownBtn
        , com.syvaza.arc8.android.app.ui.view.common.WalletAddressView walletAddressView
        , android.widget.LinearLayout panel
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView continueBtn
        , android.widget.FrameLayout frameBottom
        , android.widget.ImageView infoBtn
        , com.google.android.material.textfield.TextInputEditText editText
        , android.widget.ImageView qrImage
        , android.widget.ImageView nftImage
        , com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView amountView
        , com.syvaza.arc8.android.app.ui.view.LoadingScreenView loadingScreen
        , android.widget.ImageView scanQrCode
        , android.widget.LinearLayout feePanel
        , com.google.android.material.textfield.TextInputLayout addressLayout
        , android.widget.TextView feeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.balanceText = balanceText;
        this.dropDownBtn = dropDownBtn;
        this.walletAddressView = walletAddressView;
        this.panel = panel;
        this.continueBtn = continueBtn;
        this.frameBottom = frameBottom;
        this.infoBtn = infoBtn;
        this.editText = editText;
        this.qrImage = qrImage;
        this.scanQrCode = scanQrCode;
        this.amountView = amountView;
        this.loadingScreen = loadingScreen;
        this.nftImage = nftImage;
        this.feePanel = feePanel;
        this.addressLayout = addressLayout;
        this.feeText = feeText;
    }

    public SendNFTFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable SendNFTFragment Fragment);

    public GBot getBot() {
        return bot;
    }

    /**
     * setBot, setFragment and setVm are abstract. How each affects binding is up to the
     * implementing class.
     */
    public abstract void setBot(@Nullable GBot Bot);

    /**
     * Returns the viewModel field. The accessor pair uses the name Vm rather than the field's
     * name, so callers must use getVm and setVm.
     */
    public SendNftViewModel getVm() {
        return viewModel;
    }

    public abstract void setVm(@Nullable SendNftViewModel ViewModel);
}
