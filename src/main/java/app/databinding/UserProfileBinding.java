/*
 * Concrete binding for a profile row that shows a TopEarner's photo and nickname. The constructor
 * maps six slots, passes four views to RewardBinding, and keeps the root and the nickname view
 * itself. setUserState stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reads the user's photo and nickname, tolerating a null model or user, and pushes them into
 * the icon and nickname views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import app.util.ViewBindings;

public class UserProfileBinding extends RewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 3, 4 and 5 are found by id. Slots 0, 1 and 2 (root, icon and nickname) are
        // reached through their layout tags, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.nickname_text, 5);
    }

    private final TextView nicknameView;

    /**
     * Starts at -1, but the constructor's invalidateAll call sets it to 0x4 before the first
     * binding pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.syvaza.arc8.android.app.ui.view.RewardView) bindings[4]
                , (android.view.View) bindings[5], (android.widget.TextView) bindings[3]
        );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit. Combined with 0x1 from setUserState, it makes up
            // the 0x5 mask that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // A value that is not a TopEarner makes this cast throw ClassCastException, while null
            // is accepted and later binds null photo and nickname.
            setUserState((app.leaderboard.TopEarner) variable);
        } else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setUserState(@Nullable app.leaderboard.TopEarner userState) {
        this.model = userState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id that setVariable maps to this setter,
        // then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setTargetView(@Nullable android.view.View TargetView) {
        // Stores the view only. Unlike setUserState, it sets no dirty bit and requests no rebind.
        this.container = TargetView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags inside one lock means that a setUserState call
            // arriving during this pass sets its bit again. That call then triggers its own rebind
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.leaderboard.TopEarner userState = this.model;
        java.lang.String userPhoto = null;
        java.lang.String userStateUserNickname = null;

        // For example, right after construction dirtyFlags is 0x4, and 0x4 & 0x5 = 4, so the views
        // are bound even with no model. Photo and nickname are then both null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (userState != null) {
                    // read userState.user
                    com.syvaza.arc8.android.app.model.user.User userStateUser = userState.getUser();

                    if (userStateUser != null) {
                        // read userState.user.nickname
                        userStateUserNickname = userStateUser.getNickname();
                        // read userState.user.photo
                        userPhoto = userStateUser.getPhoto();
                    }
                }

                // Runs whether or not a photo was found. With a null model or user, userPhoto
                // stays null and is passed on as null.
                ViewBindings.loadPlaceholderImage(this.icon, userPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, userStateUserNickname);
        }
    }

}
