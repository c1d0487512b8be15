/*
 * Binds the tournament detail screen. A CoordinatorLayout root and twenty-six child views are
 * passed to FragmentTournamentDetailBinding: one ImageView is found by tag and the rest by id. Of
 * the three variables, only the tournament drives a view. setTournament sets dirty bit 0x1 and
 * requests a rebind, and executeBindings then reads the tournament's image string and gives it to
 * ViewBindings.loadImage with the image view. invalidateAll uses bit 0x8, which the same 0x9 mask
 * catches, so the image is loaded on the first pass even before any tournament is set. The
 * fragment and presenter are only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.fragment.TournamentDetailFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.PlayersView;
import com.syvaza.arc8.android.app.ui.view.game.UnlocksMessageView;
import com.syvaza.arc8.android.app.ui.view.tournament.TournamentInfoDynamicPrizePoolView;

import app.util.ViewBindings;
import app.viewmodel.TournamentDetailPresenter;

public class TournamentDetailBinding extends FragmentTournamentDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 26 are resolved by id. Slot 0, the root, and slot 1, the ImageView, are
        // absent because mapBindings finds them through their layout tags.
        sViewsWithIds.put(2131362722, 2);
        sViewsWithIds.put(2131363123, 3);
        sViewsWithIds.put(2131362228, 4);
        sViewsWithIds.put(2131362632, 5);
        sViewsWithIds.put(2131362633, 6);
        sViewsWithIds.put(2131362635, 7);
        sViewsWithIds.put(2131363322, 8);
        sViewsWithIds.put(2131363320, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(2131363321, 11);
        sViewsWithIds.put(2131363875, 12);
        sViewsWithIds.put(2131363274, 13);
        sViewsWithIds.put(2131363753, 14);
        sViewsWithIds.put(2131362126, 15);
        sViewsWithIds.put(2131362125, 16);
        sViewsWithIds.put(2131363102, 17);
        sViewsWithIds.put(2131363809, 18);
        sViewsWithIds.put(2131362779, 19);
        sViewsWithIds.put(2131362776, 20);
        sViewsWithIds.put(2131362768, 21);
        sViewsWithIds.put(2131363372, 22);
        sViewsWithIds.put(2131362582, 23);
        sViewsWithIds.put(2131362662, 24);
        sViewsWithIds.put(2131363247, 25);
        sViewsWithIds.put(2131362720, 26);
    }
    // views
    private final CoordinatorLayout mboundView0;

    public TournamentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 27 slots: the root, the tagged image, and the 25 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludedLayouts, sViewsWithIds));
    }
    private TournamentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each cast must
        // agree with the view the layout puts in that slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[4]
            , (LoadingView) bindings[23]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (ButtonView) bindings[24]
            , (TextView) bindings[26]
            , (SwipeRefreshLayout) bindings[2]
            , (ShimmerFrameLayout) bindings[21]
            , (UnlocksMessageView) bindings[20]
            , (FrameLayout) bindings[19]
            , (TextView) bindings[17]
            , (NestedScrollView) bindings[3]
            , (ButtonView) bindings[25]
            , (PlayersView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TokenImageView) bindings[8]
            , (RecyclerView) bindings[22]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (ImageView) bindings[1]
            , (TournamentInfoDynamicPrizePoolView) bindings[18]
            , (LinearLayout) bindings[12]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Besides the root, the image view is the one child whose tag is cleared. It is also the
        // only view executeBindings writes to.
        this.tournamentImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during the pass then
        // sets a fresh bit and triggers another rebind, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tournamentTournamentImage = null;
        Tournament tournament = mTournament;

        // The 0x9 mask joins bit 0x1 from setTournament and bit 0x8 from invalidateAll. After
        // construction the flags are 0x8, and 0x8 & 0x9 = 0x8, so the block runs. A later
        // setTournament gives 0x1 & 0x9 = 0x1 and runs it again.
        if ((dirtyFlags & 0x9L) != 0) {



            // With no tournament set, the image string stays null and loadImage receives null.
            if (tournament != null) {
                // read tournament.tournamentImage
                tournamentTournamentImage = tournament.getTournamentImage();
            }
        }
        // This check uses the same mask as the read above, so the image is loaded exactly when its
        // value was recomputed.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindings.loadImage(this.tournamentImage, tournamentTournamentImage);
        }
    }
    // dirty flags
    private  long mDirtyFlags = -1L;
    /**
     * True whenever a bit is pending, for instance 0x1 after setTournament until the scheduled
     * pass consumes it.
     */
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
                // Sets only bit 0x8, which the 0x9 mask in executeBindings still matches, so a
                // full invalidation reloads the image.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Ids 3, 2 and 6 map to the tournament, fragment and view model. Any other id returns false,
     * and a mismatched type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (3 == variableId) {
                setTournament((Tournament) variable);
        }
        else if (2 == variableId) {
            setFragment((TournamentDetailFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((TournamentDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The dirty bit is set under the lock before notifying listeners of property 3 and requesting
     * the rebind. The scheduled pass is therefore sure to see 0x1 and reload the image.
     */
    @Override
    public void setTournament(Tournament Tournament) {
        this.mTournament = Tournament;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stored only: no dirty bit is set, so changing the fragment does not cause a rebind.
     */
    @Override
    public void setFragment(TournamentDetailFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Like the fragment, the presenter is kept without scheduling any view update.
     */
    @Override
    public void setViewModel(TournamentDetailPresenter ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered, so a field change never dirties this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
