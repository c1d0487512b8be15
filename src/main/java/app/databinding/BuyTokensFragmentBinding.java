/*
 * Abstract base binding for the token purchase screen. It holds the ten views a subclass resolves,
 * along with a WalletPaymentViewModel variable and a BuyTokensFragment variable. The getters
 * return whatever was last stored. The setters are abstract, so storing a new value and reacting
 * to it are left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.BuyTokensFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.WalletPaymentViewModel;

public abstract class BuyTokensFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ButtonView continueBtn;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final EnterNumbersView amountInput;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    /**
     * Both variables are null until assigned, so getViewModel and getFragment can return null
     * before a setter has run.
     */
    protected WalletPaymentViewModel viewModel;
    protected BuyTokensFragment fragment;

    /**
     * Views are stored in parameter order and only once, since the fields are final. Six
     * parameters are TextViews, so swapping two of them compiles but puts each view in the wrong
     * field.
     */
    protected BuyTokensFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountText, NestedScrollView scrollView, ButtonView continueBtn, TextView priceText,
            EnterNumbersView amountInput, TextView balanceText, LinearLayout contentLayout,
            ProgressBar progressBar, TextView errorText, TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.scrollView = scrollView;
        this.continueBtn = continueBtn;
        this.priceText = priceText;
        this.amountInput = amountInput;
        this.balanceText = balanceText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    public WalletPaymentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable WalletPaymentViewModel viewModel);

    public BuyTokensFragment getFragment() {
        return fragment;
    }

    /**
     * The abstract setter pairs with getFragment, which returns the field that the subclass fills.
     */
    public abstract void setFragment(@Nullable BuyTokensFragment fragment);
}
