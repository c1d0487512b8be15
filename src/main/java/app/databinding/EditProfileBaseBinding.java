/*
 * Abstract binding base for a profile editing layout: subclasses pass the avatar and cover images,
 * frame, name input and save button up to the constructor, and implement the two setters that
 * store the NicknameViewModel and EditProfileFragment read back by the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.EditProfileFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.NicknameViewModel;

public abstract class EditProfileBaseBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final ImageView coverImage;
    public final FrameLayout container;
    public final EditTextView nameInput;
    public final ButtonView saveChangesBtn;
    protected NicknameViewModel viewModel;
    protected EditProfileFragment fragment;

    protected EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar, ImageView coverImage, FrameLayout container, EditTextView nameInput, ButtonView saveChangesBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.container = container;
        this.nameInput = nameInput;
        this.saveChangesBtn = saveChangesBtn;
    }

    /**
     * Returns whatever the last setViewModel call stored, or null before any call.
     */
    public NicknameViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable NicknameViewModel viewModel);

    /**
     * Same rule as getViewModel: null until setFragment stores a fragment.
     */
    public EditProfileFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(@Nullable EditProfileFragment fragment);
}
