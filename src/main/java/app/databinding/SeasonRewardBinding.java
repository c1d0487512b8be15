/*
 * Concrete binding for a level reward layout with a FrameLayout root and thirteen mapped child
 * views, among them progress bars, images, texts, two LevelSeasonRewardView instances and a
 * SunBeamsView. The private constructor passes them to the parent in its argument order and then
 * requests a first rebind. setVariable routes id 3 to setLevelData and id 4 to setView, both of
 * which only store the value. executeBindings clears the dirty flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import app.season.model.LevelReward;
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView;
import com.syvaza.arc8.android.app.ui.view.season.LevelSeasonRewardView;

public class SeasonRewardBinding extends LevelSeasonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;

    private long pendingFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362566, 1);
        sViewsWithIds.put(2131362632, 2);
        sViewsWithIds.put(2131363686, 3);
        sViewsWithIds.put(2131363298, 4);
        sViewsWithIds.put(2131362690, 5);
        sViewsWithIds.put(2131363297, 6);
        sViewsWithIds.put(2131363294, 7);
        sViewsWithIds.put(2131363792, 8);
        sViewsWithIds.put(2131362082, 9);
        sViewsWithIds.put(2131362745, 10);
        sViewsWithIds.put(2131363917, 11);
        sViewsWithIds.put(2131363916, 12);
        // Slot 13 is the only entry given by a named resource id; the rest use literal ids.
        sViewsWithIds.put(R.id.standard, 13);
    }

    public SeasonRewardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fourteen slots: 0 for the root frame plus 1 to 13 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (3 == variableId) {
            setLevelData((LevelReward) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            // Ids other than 3 and 4 return false, so the caller knows this layout has no such
            // variable.
            return false;
        }
        return true;
    }

    private SeasonRewardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slots 7 and 13 are both
        // LevelSeasonRewardView, so swapping them still compiles.
        super(bindingComponent, root, 0, (ProgressBar) bindings[9], (ImageView) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[5], (TextView) bindings[10], (LevelSeasonRewardView) bindings[7], (ImageView) bindings[6], (TextView) bindings[4], (LevelSeasonRewardView) bindings[13], (SunBeamsView) bindings[3], (ProgressBar) bindings[8], (TextView) bindings[12], (LinearLayout) bindings[11]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 4 and requests the first rebind once every field is assigned.
        invalidateAll();
    }

    public void setLevelData(@Nullable final LevelReward levelData) {
        this.viewModel = levelData;
    }

    public void setView(@Nullable final View view) {
        this.root = view;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
