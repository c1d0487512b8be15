/*
 * Concrete binding of the game detail screen: the constructor maps the layout into a fourteen-slot
 * array, hands the views to the base constructor and forces a first binding pass. Dirty bits track
 * the two variables, 0x1 for the fragment and 0x2 for the view model, plus 0x4 for a full
 * invalidation. Each setter sets its bit, notifies the property change and requests a rebind.
 * executeBindings only takes and clears the bits under the lock, since no view is bound from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.GameDetailFragment;

import app.viewmodel.GameDetailViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binds fragment_game_detail. The layout declares no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class GameDetailBindingImpl extends GameDetailBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurViewTop, 1);
        sViewsWithIds.put(R.id.gameImage, 2);
        sViewsWithIds.put(R.id.gameInfoLayout, 3);
        sViewsWithIds.put(R.id.gameName, 4);
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.headerSpace, 6);
        sViewsWithIds.put(R.id.playImage, 7);
        sViewsWithIds.put(R.id.playersCount, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tutorialLayout, 11);
        sViewsWithIds.put(R.id.videoLayout, 12);
        // Ids fill slots 1 to 13, and slot 0 is the root itself, which is why mapBindings is asked
        // for 14 slots.
        sViewsWithIds.put(R.id.videoView, 13);
    }

    public GameDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private GameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The swipe refresh layout comes from slot 0, the root, not from an id.
        super(bindingComponent, root, 0
            , (BlurView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[9]
            , (NestedScrollView) bindings[10]
            , (SwipeRefreshLayout) bindings[0]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (VideoView) bindings[13]);
        // The layout tag has done its work: clear it, then mark the root as bound.
        root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 5 select the fragment and the view model. Any other id returns false and
        // leaves both untouched, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (2 == variableId) {
            setFragment((GameDetailFragment) variable);
        } else if (5 == variableId) {
            setViewModel((GameDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(GameDetailFragment fragment) {
        this.fragment = fragment;
        // The bit is set under the lock so that it is not lost while executeBindings is clearing
        // the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(GameDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter running during this pass sets its
        // bit for the next pass, rather than having it cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
