package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ReceiveCryptoFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.WalletViewModel4;

/**
 * Views are final and fixed at construction. Only the two bindable fields change later, through
 * the setters.
 */
public abstract class ReceiveCryptoBinding extends ViewDataBinding {
    @Bindable
    protected WalletViewModel4 mCryptoModel;

    @Bindable
    protected ReceiveCryptoFragment mFragment;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout amountLayout;

    @NonNull
    public final ButtonView copyButton;

    @NonNull
    public final BigInfoButtonView infoButton;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ButtonView sendButton;

    /**
     * Three LinearLayout and two ButtonView arguments share a type, so swapping them still
     * compiles. Order matters: linearLayout is rootLayout, linearLayout2 amountLayout,
     * linearLayout3 addressLayout, buttonView sendButton, buttonView2 copyButton.
     */
    protected ReceiveCryptoBinding(Object obj, View view, int i2, LinearLayout linearLayout, ButtonView buttonView, LinearLayout linearLayout2, BigInfoButtonView bigInfoButtonView, LinearLayout linearLayout3, LoadingView loadingView, ImageView imageView, ButtonView buttonView2, TextView textView) {
        super(obj, view, i2);
        this.rootLayout = linearLayout;
        this.sendButton = buttonView;
        this.amountLayout = linearLayout2;
        this.infoButton = bigInfoButtonView;
        this.addressLayout = linearLayout3;
        this.loadingView = loadingView;
        this.qrCode = imageView;
        this.copyButton = buttonView2;
        this.addressText = textView;
    }

    /**
     * Both setters accept null, which leaves the variable unset.
     */
    public abstract void setCryptoModel(@Nullable WalletViewModel4 walletViewModel4);

    public abstract void setFragment(@Nullable ReceiveCryptoFragment receiveCryptoFragment);
}
