/*
 * Binds the play screen, whose root frame holds twenty-four mapped child views that go in a fixed
 * order to the FragmentPlayBinding parent. There are two variables. The fragment marks dirty bit
 * 0x1 and triggers a rebind, while the view model is only stored. executeBindings reacts to either
 * the fragment bit or the invalidate bit 0x4 by taking the fragment's context and passing it,
 * together with topView, to ViewBindings.applyTopPadding. Dirty flags are read and cleared under
 * the binding's own lock before any view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.navigation.PlayFragment;
import app.viewmodel.HomeViewModel;

public class PlayScreenBinding extends FragmentPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 through 24 are located by id, and slot 1 has no entry here, so it is resolved
        // from its layout tag. Slot 0 is the root frame, which is why 25 slots are allocated.
        sViewsWithIds.put(2131363031, 2);
        sViewsWithIds.put(2131363017, 3);
        sViewsWithIds.put(2131362572, 4);
        sViewsWithIds.put(2131363027, 5);
        sViewsWithIds.put(2131363789, 6);
        sViewsWithIds.put(2131363586, 7);
        sViewsWithIds.put(2131362750, 8);
        sViewsWithIds.put(2131362276, 9);
        sViewsWithIds.put(2131362078, 10);
        sViewsWithIds.put(2131362730, 11);
        sViewsWithIds.put(2131363037, 12);
        sViewsWithIds.put(2131362496, 13);
        sViewsWithIds.put(2131362495, 14);
        sViewsWithIds.put(2131362550, 15);
        sViewsWithIds.put(2131363248, 16);
        sViewsWithIds.put(2131362505, 17);
        sViewsWithIds.put(2131362154, 18);
        sViewsWithIds.put(2131363249, 19);
        sViewsWithIds.put(2131363513, 20);
        sViewsWithIds.put(2131363250, 21);
        sViewsWithIds.put(2131363669, 22);
        sViewsWithIds.put(2131362039, 23);
        sViewsWithIds.put(2131362768, 24);
    }

    public PlayScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, sViewsWithIds));
    }

    private PlayScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parent constructor's parameters. Swapping two
        // entries of the same type would still compile but would bind the wrong view.
        super(bindingComponent, root, 0
                , (com.syvaza.arc8.android.app.ui.view.BannedView) bindings[23]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (com.syvaza.arc8.android.app.ui.league.CurrentLeagueStandingView) bindings[9]
                , (android.widget.FrameLayout) bindings[14]
                , (android.view.View) bindings[13]
                , (com.syvaza.arc8.android.app.ui.view.play_screen.FlameStreakView) bindings[17]
                , (android.widget.ImageView) bindings[15]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (com.syvaza.arc8.android.app.ui.view.play_screen.LeagueCooldownView) bindings[11]
                , (com.syvaza.arc8.android.app.ui.view.play_screen.LevelProgressView) bindings[8]
                , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[24]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
                , (com.syvaza.arc8.android.app.ui.view.monster.MonsterProgressView) bindings[12]
                , (android.widget.FrameLayout) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Of the mapped children, only topView has its tag cleared; it is also the only child that
        // executeBindings touches.
        this.topView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 expects a PlayFragment and id 6 a HomeViewModel. Other ids return false, and a
        // wrong type throws ClassCastException.
        if (2 == variableId) {
            setFragment((app.navigation.PlayFragment) variable);
        }
        else if (6 == variableId) {
            setVm((app.viewmodel.HomeViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PlayFragment Fragment) {
        // The fragment is stored, flagged, notified and then a rebind is requested, in that order,
        // so the pending bind sees both the new fragment and bit 0x1.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable HomeViewModel Vm) {
        // Only assigned; no dirty bit or rebind follows, and executeBindings does not read vm.
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context fragmentContext = null;
        app.navigation.PlayFragment fragment = this.fragment;
        // Bit 0x1 from setFragment or bit 0x4 from invalidateAll enables this block. For example,
        // flags 0x1 & 0x5 = 1, so setting a new fragment reapplies the padding.
        if ((dirtyFlags & 0x5L) != 0) {
                // When no fragment is set, the context stays null and that null is what the helper
                // receives.
                fragmentContext = ((fragment) != (null)) ? (fragment.getContext()) : (null);
                app.util.ViewBindings.applyTopPadding(this.topView, fragmentContext);
        }
    }
}
