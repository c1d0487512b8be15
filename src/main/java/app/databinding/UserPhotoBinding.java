/*
 * Binds a user settings row whose ImageView shows the user's photo. The FrameLayout root and that
 * image are found by tag, and three more views, found by id, go to the UserSettingsBinding base.
 * setUser sets bit 0x1 and requests a rebind. executeBindings then reads the user's photo and
 * gives it, with the image, to ViewBindings.loadPlaceholderImage. invalidateAll's bit 0x4 also
 * falls under the 0x5 mask, so the first pass loads a null photo when no user is set. The target
 * view is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.user.User;
import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth;

import app.util.ViewBindings;

public class UserPhotoBinding extends UserSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 are filled by id. Slot 1, the photo ImageView, is absent here because
        // mapBindings finds it by tag, and the class keeps it locally.
        sViewsWithIds.put(2131363871, 2);
        sViewsWithIds.put(2131363176, 3);
        sViewsWithIds.put(2131363177, 4);
    }
    // views
    private final FrameLayout mboundView0;
    private final ImageView mboundView1;

    public UserPhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the photo image and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private UserPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (SwitchCustomWidth) bindings[4]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The photo image stays in this class rather than the base, because only executeBindings
        // writes to it.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so a setUser arriving mid-pass sets
        // a new bit and is handled by the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userPhoto = null;
        User user = mUser;

        // The 0x5 mask covers bit 0x1 from setUser and bit 0x4 from invalidateAll. Flags of 0x4
        // give 0x4 & 0x5 = 0x4, so the photo is loaded even before any user exists.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null user, userPhoto stays null and is passed on as null.
                if (user != null) {
                    // read user.photo
                    userPhoto = user.getPhoto();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.loadPlaceholderImage(this.mboundView1, userPhoto);
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside the 0x5 mask, so a full invalidation re-runs the photo load.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Id 3 needs a User and id 4 a View, or the cast throws. Other ids are refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setUser((User) variable);
        }
        else if (4 == variableId) {
            setTargetView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The lock guards only the bit update. Listeners are notified of property 3 and a rebind is
     * requested after 0x1 is set, so the pending pass reads the new user's photo.
     */
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stored in mContainer. No bit is set, so no rebind follows.
     */
    public void setTargetView(android.view.View TargetView) {
        this.mContainer = TargetView;
    }

    /**
     * No observed fields, so field changes never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
