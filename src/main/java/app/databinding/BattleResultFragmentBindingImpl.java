/*
 * Concrete binding for the battle result screen. The constructor has mapBindings fill a 16-slot
 * view array, passes slots 2 to 15 to the base class and keeps the FrameLayout in slot 0 and the
 * LinearLayout in slot 1. Setters record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of the bits and clears them, and when the fragment bit or
 * the full-rebind bit is set it pads the LinearLayout using the fragment's Context. The fragment
 * is the only variable that reaches a view; the view model is stored but never read here.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class BattleResultFragmentBindingImpl extends BattleResultFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Gives each listed view id a fixed slot in the array that mapBindings fills. The
        // constructor reads views back by these slot numbers, so changing a slot here means
        // changing the matching cast too.
        viewIds.put(R.id.actionBar, 2);
        viewIds.put(R.id.saveAsProfile, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.rewardView, 5);
        viewIds.put(R.id.re_deposit, 6);
        viewIds.put(R.id.betButton, 7);
        viewIds.put(R.id.btn, 8);
        viewIds.put(R.id.profileImage, 9);
        viewIds.put(R.id.reward, 10);
        viewIds.put(R.id.opponentNameView, 11);
        viewIds.put(R.id.gif, 12);
        viewIds.put(R.id.gifProgress, 13);
        viewIds.put(R.id.seeInProgress, 14);
        viewIds.put(R.id.video, 15);
    }

    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @Nullable
    private final android.widget.LinearLayout linearLayout;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 4.
     * Setters OR their bit in while holding the instance lock.
     */
    private long dirtyFlags = -1;

    public BattleResultFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 16 is the array size, one more than the highest slot (15) read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private BattleResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 0 because no observable field is tracked, which is why
        // onFieldChange can return false. Each cast must match the view type found at its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.syvaza.arc8.android.app.ui.view.game.BattleResultRewardView) bindings[8]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (com.syvaza.arc8.android.app.ui.view.game.BattleResultPlayerView) bindings[6]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[12]
                , (com.syvaza.arc8.android.app.ui.view.game.BattleResultPlayerView) bindings[7]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.LinearLayout) bindings[5]
                , (com.syvaza.arc8.android.app.ui.view.game.BattleSaveStreakRewardView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[4]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass pads the LinearLayout even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them, which drops a pending fragment bit.
            // The value 4 on its own still passes the 0x5 mask in executeBindings, so the padding
            // runs anyway.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, for example 4 right after construction, until the
        // first executeBindings clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the variable by its id: 2 goes to setFragment and 6 to setViewModel. A value of
        // the wrong type throws ClassCastException, and any other id returns false so the caller
        // can tell this layout has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.BattleResultFragment) variable);
        } else if (6 == variableId) {
            setViewModel((app.viewmodel.BattleResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.BattleResultViewModel viewModel) {
        // Only stores the view model. It sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads it.
        this.viewModel = viewModel;
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.BattleResultFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The bit is set before requesting the rebind so that the scheduled pass sees it.
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of variable id 2, the same id that setVariable routes
        // here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen in one locked step. A bit that a setter sets
            // during the pass therefore lands either in this snapshot or in the next one, and is
            // never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.ui.fragment.BattleResultFragment fragment = this.fragment;
        // bit 0: fragment changed, bit 2: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            // Stays null when no fragment is set. For example, after setFragment(null) the flags
            // are 0x1, 0x1 & 0x5 is 1, and applyPadding receives a null Context.
            android.content.Context fragmentContext = null;
            if (fragment != null) {
                // read fragment.getContext()
                fragmentContext = fragment.getContext();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                app.util.ViewBindings.applyPadding(this.linearLayout, fragmentContext);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }
}
