package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.TopUpArc8PayFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.WalletViewModel3;

/**
 * Base binding for the top-up screen. It holds twelve views and the fragment and view model
 * variables.
 */
public abstract class TopUpArc8PayBinding extends ViewDataBinding {

    public final TextView balanceText;

    public final TextView currencyText;

    public final TextView amountText;

    public final LinearLayout contentLayout;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final ButtonView payButton;

    public final ImageView iconImage;

    public final EnterNumbersView amountInput;

    public final TextView hintText;

    public final LoadingView progressBar;

    public final TextView errorText;

    public final TextView priceText;

    protected WalletViewModel3 mViewModel;

    protected TopUpArc8PayFragment mFragment;

    /**
     * Twelve views arrive in parameter order. Seven are TextViews, so swapping two of them still
     * compiles but binds the wrong view.
     */
    protected TopUpArc8PayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balanceText, TextView currencyText, TextView amountText, LinearLayout contentLayout, androidx.core.widget.NestedScrollView scrollView, ButtonView payButton, ImageView iconImage, EnterNumbersView amountInput, TextView hintText, LoadingView progressBar, TextView errorText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceText = balanceText;
        this.currencyText = currencyText;
        this.amountText = amountText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.payButton = payButton;
        this.iconImage = iconImage;
        this.amountInput = amountInput;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.priceText = priceText;
    }

    public abstract void setFragment(TopUpArc8PayFragment Fragment);

    /**
     * Subclasses store the WalletViewModel3 in mViewModel.
     */
    public abstract void setViewModel(WalletViewModel3 ViewModel);

}
