/*
 * Connects the GBotDetail layout, the largest in this set with 33 slots, to its GBotDetailBinding
 * base. mapBindings collects the FrameLayout root and 32 id-matched views. The constructor passes
 * the 32 views to the superclass, keeps the root, clears its tag and queues a rebind. setVariable
 * routes a GBotDetailFragment and an NftDetailViewModel to setters that the superclass declares.
 * executeBindings binds nothing from them and only clears dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.GBotDetailFragment;

import app.viewmodel.NftDetailViewModel;

public class GBotDetailBindingImpl extends GBotDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One id per slot, from 1 to 32. R.id.image and the fully qualified R.id.name are both
        // plain int keys like the literals around them, so mixing the two forms changes nothing.
        sViewsWithIds.put(2131362722, 1);
        sViewsWithIds.put(2131363887, 2);
        sViewsWithIds.put(2131363886, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(2131363329, 5);
        sViewsWithIds.put(2131363691, 6);
        sViewsWithIds.put(2131362779, 7);
        sViewsWithIds.put(2131363330, 8);
        sViewsWithIds.put(2131363361, 9);
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.name, 10);
        sViewsWithIds.put(2131362239, 11);
        sViewsWithIds.put(2131362238, 12);
        sViewsWithIds.put(2131363052, 13);
        sViewsWithIds.put(2131362248, 14);
        sViewsWithIds.put(2131362242, 15);
        sViewsWithIds.put(2131362243, 16);
        sViewsWithIds.put(2131362244, 17);
        sViewsWithIds.put(2131362245, 18);
        sViewsWithIds.put(2131362246, 19);
        sViewsWithIds.put(2131362247, 20);
        sViewsWithIds.put(2131363312, 21);
        sViewsWithIds.put(2131362006, 22);
        sViewsWithIds.put(2131362299, 23);
        sViewsWithIds.put(2131362638, 24);
        sViewsWithIds.put(2131363506, 25);
        sViewsWithIds.put(2131362197, 26);
        sViewsWithIds.put(2131362198, 27);
        sViewsWithIds.put(2131362432, 28);
        sViewsWithIds.put(2131362586, 29);
        sViewsWithIds.put(2131363518, 30);
        sViewsWithIds.put(2131361908, 31);
        // Slot 32 is the last one, which is why the array below is sized 33.
        sViewsWithIds.put(2131362768, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public GBotDetailBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 33 covers the root in slot 0 and the 32 mapped slots. With sIncludes null, no included
        // layout is searched.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private GBotDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 means no observable local fields. The views arrive in the superclass parameter
        // order, not slot order: the first argument is slot 31, and slots 22, 23 and 24 all hold
        // GBotMainStatView. If the layout and these casts disagree, construction fails with
        // ClassCastException. Slot 0 is not passed and is kept locally instead.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (com.syvaza.arc8.android.app.ui.view.GBotMainStatView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (com.syvaza.arc8.android.app.ui.view.GBotMainStatView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.syvaza.arc8.android.app.ui.view.gbot.GBotUtilityPanelView) bindings[29]
            , (com.syvaza.arc8.android.app.ui.view.GBotMainStatView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[32]
            , (com.syvaza.arc8.android.app.ui.view.common.LockBadgeView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (com.syvaza.arc8.android.app.ui.view.gbot.GBotProfileImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.syvaza.arc8.android.app.ui.view.GBotSecondaryStatsView) bindings[25]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[30]
            , (com.syvaza.arc8.android.app.ui.view.common.SwitchIconsView) bindings[6]
            , (android.widget.VideoView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The root is the only view this class holds directly. Every other view is reached through
        // the superclass fields filled above.
        this.root = (android.widget.FrameLayout) bindings[0];
        // The root's tag is no longer needed once it has been mapped to slot 0.
        this.root.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 flags with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 rather than OR-ing it discards any other bits, which is harmless
                // because executeBindings checks none of them.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still owed. The lock pairs with the writers in
            // invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 carries the fragment and id 6 the view model. Any other id leaves both fields as
        // they were and returns false.
        if (2 == variableId) {
            setFragment((GBotDetailFragment) variable);
        }
        else if (6 == variableId) {
            setModel((NftDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable final GBotDetailFragment Fragment) {
        // Only stores the value in the inherited fragment field. No dirty bit is set, so
        // hasPendingBindings does not change.
        this.fragment = Fragment;
    }

    @Override
    public void setModel(@Nullable final NftDetailViewModel Model) {
        // Same as setFragment: the value is stored in the inherited model field and nothing is
        // rebound.
        this.model = Model;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from variables; only the dirty flags are cleared
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are observed, so no field change triggers a rebind.
        return false;
    }
}
