/*
 * Binds the edit-profile layout, wires two click handlers and sends clicks on to the fragment. A
 * constructor maps seven view slots, then invalidateAll schedules the first executeBindings, which
 * attaches the listeners. onClick then dispatches on the callback id to whatever fragment
 * setFragment or setVariable stored. dirtyFlags is the shared state: setters and invalidateAll
 * write it under the object lock, and executeBindings reads it and clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.EditProfileFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.NicknameViewModel;

import listener.AuthClickListener;

public class EditProfileBinding extends EditProfileBaseBinding implements AuthClickListener.AuthActionListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final FrameLayout avatarFrame;
    /**
     * Both listeners are created once in the constructor. The one made with id 1 goes on
     * avatarFrame and the one made with id 2 goes on saveChangesBtn, and onClick tells them apart
     * by that id.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        EditProfileBinding.viewsWithIds.put(2131362015, 3);
        EditProfileBinding.viewsWithIds.put(2131361907, 4);
        EditProfileBinding.viewsWithIds.put(2131363153, 5);
        EditProfileBinding.viewsWithIds.put(2131362384, 6);
    }

    public EditProfileBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, EditProfileBinding.includedLayouts, EditProfileBinding.viewsWithIds));
    }

    private EditProfileBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The base receives slots 4, 3, 6, 5 and 2. Slot 2 is saveChangesBtn, which is tagged rather
        // than found by id.
        super(bindingComponent, root, 0, (ImageView)array[4], (ImageView)array[3], (FrameLayout)array[6], (EditTextView)array[5], (ButtonView)array[2]);
        // The -1 is replaced at once by invalidateAll at the end of the constructor, so the first
        // pending state is bit 0x4.
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout)array[0];
        this.rootFrame.setTag(null);
        this.avatarFrame = (FrameLayout)array[1];
        this.avatarFrame.setTag(null);
        this.saveChangesBtn.setTag(null);
        this.setRootTag(root);
        this.secondClickListener = new AuthClickListener(this, 2);
        this.firstClickListener = new AuthClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int callbackId, final View view) {
        final boolean initial = false;
        boolean hasFragment;
        // Id 1, the avatarFrame listener, navigates, and id 2, the save button listener, saves the
        // nickname. If no fragment is set, or the id is anything else, the click does nothing.
        if (callbackId != 1) {
            hasFragment = initial;
            if (callbackId == 2) {
                final EditProfileFragment fragment = this.fragment;
                hasFragment = initial;
                if (fragment != null) {
                    hasFragment = true;
                }
                if (hasFragment) {
                    fragment.saveNickname();
                    return;
                }
                return;
            }
        }
        else {
            final EditProfileFragment fragment2 = this.fragment;
            hasFragment = initial;
            if (fragment2 != null) {
                hasFragment = true;
            }
            if (!hasFragment) {
                return;
            }
            fragment2.navigateToDestination();
        }
    }

    @Override
    public void setFragment(final EditProfileFragment fragment) {
        this.fragment = fragment;
        // Bit 0x2 records the fragment change, but executeBindings acts only on 0x4, so setting
        // the fragment does not rewire listeners. onClick reads this.fragment at click time
        // instead.
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first bind and again
        // after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.avatarFrame.setOnClickListener(this.firstClickListener);
            this.saveChangesBtn.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Ids other than 6 and 2 return false, which tells the caller this layout has no such
        // variable. A non-null value of the wrong type fails the cast.
        boolean handled = true;
        if (6 == variableId) {
            this.setViewModel((NicknameViewModel)variable);
        }
        else if (2 == variableId) {
            this.setFragment((EditProfileFragment)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(final NicknameViewModel viewModel) {
        // Only stores the view model. No flag is set, no rebind is requested, and executeBindings
        // never reads it.
        this.viewModel = viewModel;
    }
}
