/*
 * Binds the monster rename screen to ChangeMonsterNameBinding and sets the top padding of its
 * inner layout from the fragment's context. setFragment stores the fragment, sets dirty bit 0x2,
 * notifies property 2 and asks for a rebind, while invalidateAll sets bit 0x4. executeBindings
 * takes and clears the flags under the object lock; when either bit is set it passes the
 * fragment's context, or null, to ViewBindings.applyTopPadding for mboundView1. setViewModel only
 * stores the view model.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.ChangeMonsterNameFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.util.ViewBindings;
import app.viewmodel.MonsterRenameViewModel;

public class ChangeMonsterNameFragmentBinding extends ChangeMonsterNameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three layout view ids to slots 2 to 4. Slots 0 and 1, the root frame and the inner
     * linear layout, are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363029, 2);
        sViewsWithIds.put(2131363153, 3);
        sViewsWithIds.put(2131363182, 4);
    }
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;

    public ChangeMonsterNameFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the two tagged layouts plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeMonsterNameFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditTextView) bindings[3]
            , (ButtonView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inner layout is kept in a field because executeBindings pads it on each pass that
        // has a dirty bit.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation bit. executeBindings checks it with the fragment bit 0x2
                // through the mask 0x6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the view model and id 2 the fragment; any other id returns false.
        if (6 == variableId) {
            setViewModel((MonsterRenameViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((ChangeMonsterNameFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MonsterRenameViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setFragment(ChangeMonsterNameFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as changed, so the padding is recomputed from the new
            // fragment's context.
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners that property id 2 changed before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setFragment made during the pass keeps
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangeMonsterNameFragment fragment = mFragment;
        Context fragmentGetContext = null;

        // Example: flags 0x2 give 0x2 & 0x6 = 2 and flags 0x4 give 0x4 & 0x6 = 4, so both lead
        // here. With a null fragment the context stays null.
        if (((dirtyFlags & 0x6L) != 0) && (fragment != null)) {
            fragmentGetContext = fragment.getContext();
        }
        // Runs whenever either bit is set, even when the fragment is null, so applyTopPadding can
        // be called with a null context.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.applyTopPadding(this.mboundView1, fragmentGetContext);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
