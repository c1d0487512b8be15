package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.SignUpFragment;

import app.viewmodel.SignUpViewModel;

/**
 * Base of the sign-up screen (sign_up): the login and create-account buttons the layout binds to
 * the fragment, plus the fragment and the sign-up view model. The fields and the action bar are
 * looked up by id.
 */
public abstract class SignUpBinding extends ViewDataBinding {

    public final CardView createAccountBtn;

    public final TextView loginBtn;

    protected SignUpFragment fragment;

    protected SignUpViewModel viewModel;

    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView createAccountBtn,
            TextView loginBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createAccountBtn = createAccountBtn;
        this.loginBtn = loginBtn;
    }

    public SignUpFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(SignUpFragment fragment);

    public SignUpViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SignUpViewModel viewModel);
}
