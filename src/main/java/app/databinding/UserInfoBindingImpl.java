/*
 * Binds a User into a LinearLayout row: the photo into an ImageView and the nickname into a
 * TextView, with a further ImageView found by id but not bound. setUser stores the user, sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the monitor, and
 * when bit 0x1 or the full-rebind bit 0x4 is set it loads the photo and sets the nickname text.
 * setActionView only stores a view in mView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.model.user.User;

import app.util.ViewBindings;

public class UserInfoBindingImpl extends UserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one image view is found by id, in slot 3; slots 1 and 2 are reached by binding
        // tags.
        sViewsWithIds.put(2131363879, 3);
    }
    private final LinearLayout rootLayout;
    private final ImageView photoView;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the inherited name text and slot 3 the inherited image; slot 1 is kept
        // privately as photoView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // photoView is held by this class rather than the base, and it is the only view the photo
        // is loaded into.
        this.photoView = (ImageView) bindings[1];
        this.photoView.setTag(null);
        // Tags are cleared on the tagged views only; the slot-3 image found by id keeps its own.
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the mask 0x5, so the photo and name are rebound even when no user has
                // been set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setUser and id 4 to setActionView; any other id returns false. A
        // wrong-typed value throws ClassCastException.
        if (3 == variableId) {
            setUser((User) variable);
        }
        else if (4 == variableId) {
            setActionView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setUser(User user) {
        this.mUser = user;
        synchronized(this) {
            // ORed in, so a pending full rebind (0x4) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActionView(View actionView) {
        // Stores the view only; no dirty bit is set and nothing is rebound.
        this.mView = actionView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setUser during this pass sets 0x1 again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        String userPhoto = null;
        String userNickname = null;
        User user = mUser;

        // 0x5: the user changed or a full rebind was requested
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null user, both values stay null and are passed on to the photo loader
                // and the text.
                if (user != null) {
                    // read user.photo
                    userPhoto = user.getPhoto();
                    // read user.nickname
                    userNickname = user.getNickname();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setUser the flags are 0x1, and 0x1 & 0x5 = 0x1, so both views update.
            ViewBindings.loadPlaceholderImage(this.photoView, userPhoto);
            // TextViewBindingAdapter.setText compares the new text with the current text before
            // setting it, which avoids redundant text updates.
            TextViewBindingAdapter.setText(this.nameText, userNickname);
        }
    }
    // all bits set until the first binding pass; 0x4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
