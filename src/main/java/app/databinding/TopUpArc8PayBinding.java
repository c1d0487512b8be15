/*
 * Declares the views of a top-up screen, plus a top-up view model and a fragment as bound
 * variables. The views are balance, currency, amount and fee texts, a currency switch layout and
 * image, a scroll view, a continue button, a number entry view, a max text and a fee loading view.
 * The twelve views are fixed by the constructor. The variables are read through getters and
 * written only through abstract setters that subclasses implement.
 */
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

import app.viewmodel.TopUpViewModel;

public abstract class TopUpArc8PayBinding extends ViewDataBinding {

    public final TextView balance;

    public final TextView currencyCode;

    public final TextView amountText;

    public final LinearLayout changeCurrencyBtn;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final ButtonView continueBtn;

    public final ImageView changeCurrency;

    public final EnterNumbersView enterNumbersView;

    public final TextView amount;

    public final LoadingView loadingFee;

    public final TextView maxBtn;

    public final TextView txtFee;

    protected TopUpViewModel viewModel;

    protected TopUpArc8PayFragment fragment;

    /**
     * Parameters map to fields one to one, in order. Six of them are TextViews, so swapping any
     * two of those, such as amountText and amount, still compiles.
     */
    protected TopUpArc8PayBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView balance, TextView currencyCode, TextView amountText, LinearLayout changeCurrencyBtn, androidx.core.widget.NestedScrollView scrollView, ButtonView continueBtn, ImageView changeCurrency, EnterNumbersView enterNumbersView, TextView amount, LoadingView loadingFee, TextView maxBtn, TextView txtFee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.currencyCode = currencyCode;
        this.amountText = amountText;
        this.changeCurrencyBtn = changeCurrencyBtn;
        this.scrollView = scrollView;
        this.continueBtn = continueBtn;
        this.changeCurrency = changeCurrency;
        this.enterNumbersView = enterNumbersView;
        this.amount = amount;
        this.loadingFee = loadingFee;
        this.maxBtn = maxBtn;
        this.txtFee = txtFee;
    }

    /**
     * Returns null until a subclass's setFragment stores a fragment.
     */
    public TopUpArc8PayFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(TopUpArc8PayFragment Fragment);

    public TopUpViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Subclasses store the TopUpViewModel in viewModel.
     */
    public abstract void setViewModel(TopUpViewModel ViewModel);

}
