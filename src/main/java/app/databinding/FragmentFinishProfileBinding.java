package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.FinishProfileFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;

import app.viewmodel.ProfileViewModel;

/**
 * Base of the finish-profile screen (fragment_finish_profile): the avatar, the nickname field with
 * its edit button, and the skip button the layout binds to the fragment, plus the fragment and the
 * profile view model.
 */
public abstract class FragmentFinishProfileBinding extends ViewDataBinding {

    public final ImageView avatar;

    public final ImageView editButton;

    public final EditTextView nickname;

    public final TextView skipBtn;

    protected FinishProfileFragment fragment;

    protected ProfileViewModel viewModel;

    protected FragmentFinishProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar,
            ImageView editButton,
            EditTextView nickname,
            TextView skipBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.editButton = editButton;
        this.nickname = nickname;
        this.skipBtn = skipBtn;
    }

    public FinishProfileFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(FinishProfileFragment fragment);

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
