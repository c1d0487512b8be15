/*
 * Abstract binding base holding a name text and an avatar image as final fields, with bindable
 * mUser and mView values that have no setters here and are left for a subclass to assign and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.user.User;

public abstract class UserBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @Bindable
    protected User mUser;

    @Bindable
    protected View mView;

    protected UserBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final TextView nameText, @NonNull final ImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }
}
