/*
 * Declares the views of a receive-crypto screen: a QR code image, an address text, copy buttons,
 * an info button, a loading view and three linear layouts. Its two bindable variables are a
 * ReceiveCryptoViewModel and a ReceiveCryptoFragment. Getters expose them, and abstract nullable
 * setters that the concrete binding implements write them.
 */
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
import app.viewmodel.ReceiveCryptoViewModel;

public abstract class ReceiveCryptoBinding extends ViewDataBinding {
    /**
     * Starts null, and getCryptoModel returns it as stored. Callers must allow for null before
     * setCryptoModel runs, or after null is passed to it.
     */
    @Bindable
    protected ReceiveCryptoViewModel mCryptoModel;

    /**
     * Also null until setFragment runs, and that setter accepts null too.
     */
    @Bindable
    protected ReceiveCryptoFragment mFragment;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout howToGetGBotRow;

    @NonNull
    public final ButtonView copyButton;

    @NonNull
    public final BigInfoButtonView infoBtn;

    @NonNull
    public final LoadingView progress;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ButtonView copyAddressBtn;

    /**
     * Three LinearLayout and two ButtonView arguments share a type, so swapping them still
     * compiles. Order matters: linearLayout is contentLayout, linearLayout2 howToGetGBotRow,
     * linearLayout3 copyLayout, buttonView copyAddressBtn, buttonView2 copyButton.
     */
    protected ReceiveCryptoBinding(Object obj, View view, int i2, LinearLayout linearLayout, ButtonView buttonView, LinearLayout linearLayout2, BigInfoButtonView bigInfoButtonView, LinearLayout linearLayout3, LoadingView progress, ImageView imageView, ButtonView buttonView2, TextView textView) {
        super(obj, view, i2);
        this.contentLayout = linearLayout;
        this.copyAddressBtn = buttonView;
        this.howToGetGBotRow = linearLayout2;
        this.infoBtn = bigInfoButtonView;
        this.copyLayout = linearLayout3;
        this.progress = progress;
        // imageView is qrCodeImage and textView is addressText. Each is the only argument of its
        // declared type.
        this.qrCodeImage = imageView;
        this.copyButton = buttonView2;
        this.addressText = textView;
    }

    public ReceiveCryptoViewModel getCryptoModel() {
        return mCryptoModel;
    }

    public abstract void setCryptoModel(@Nullable ReceiveCryptoViewModel receiveCryptoViewModel);

    public ReceiveCryptoFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable ReceiveCryptoFragment receiveCryptoFragment);
}
