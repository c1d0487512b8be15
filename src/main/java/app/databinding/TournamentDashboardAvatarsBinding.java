/*
 * Binds a three-avatar layout. The constructor maps four slots, hands one image view and two bezel
 * image views to the parent and keeps the frame container locally. Only variable id 4 is accepted,
 * and it stores the avatars view in mView. executeBindings reads nothing and only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.BezelImageView;
import com.syvaza.arc8.android.app.ui.view.TournamentDashboardAvatarsView;

public class TournamentDashboardAvatarsBinding extends ThreeImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362016, 1);
        sViewsWithIds.put(2131362017, 2);
        sViewsWithIds.put(2131362018, 3);
    }

    // views
    private final FrameLayout container;

    public TournamentDashboardAvatarsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the tagged container at 0 and the three images at 1 to 3, taken from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TournamentDashboardAvatarsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (BezelImageView) bindings[2], (BezelImageView) bindings[3]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit for this layout. Any nonzero value keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled; every other id returns false.
        if (4 == variableId) {
            setView((TournamentDashboardAvatarsView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(TournamentDashboardAvatarsView AvatarsView) {
        this.mView = AvatarsView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads mView, so a rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
