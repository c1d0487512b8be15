/*
 * Binds the tournament info screen from a Tournament, filling the game name, prize pool, entry
 * fee, entries-used count and uuid text views. setTournament (variable 3) ORs bit 0x1 into the
 * dirty flags, notifies property 3 and requests a rebind, while invalidateAll sets bit 8.
 * executeBindings takes and clears the flags under the lock, reads each value once with null
 * checks at every level, and writes all five texts when either bit is set. The fragment (variable
 * 2) and view model (variable 6) are only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class TournamentInfoBindingImpl extends TournamentInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots 6 to 23. Slots 0 to 5 are found by layout tag: the root, the four
        // text views declared here, and idText.
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(2131362228, 7);
        sViewsWithIds.put(2131363810, 8);
        sViewsWithIds.put(2131363372, 9);
        sViewsWithIds.put(2131362509, 10);
        sViewsWithIds.put(2131362510, 11);
        sViewsWithIds.put(2131362511, 12);
        sViewsWithIds.put(2131363102, 13);
        sViewsWithIds.put(2131363101, 14);
        sViewsWithIds.put(2131363105, 15);
        sViewsWithIds.put(2131363104, 16);
        sViewsWithIds.put(2131363650, 17);
        sViewsWithIds.put(2131363835, 18);
        sViewsWithIds.put(2131363382, 19);
        sViewsWithIds.put(2131363756, 20);
        sViewsWithIds.put(2131363257, 21);
        sViewsWithIds.put(2131363256, 22);
        sViewsWithIds.put(2131362768, 23);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final TextView mPrizePoolView;
    @NonNull
    private final TextView mEntryFeeView;
    @NonNull
    private final TextView mEntriesView;

    private long mDirtyFlags = -1L;

    public TournamentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, covering indices 0 to 23 across the tag-found and id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private TournamentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[23]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[22]
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (android.widget.TextView) bindings[17]
                , (com.syvaza.arc8.android.app.ui.view.common.TimerView) bindings[20]
                , (com.syvaza.arc8.android.app.ui.view.TournamentInfoHeaderView) bindings[8]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[5]
        );
        // initialize mRootLayout
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // initialize mNameView
        this.mNameView = (android.widget.TextView) bindings[1];
        this.mNameView.setTag(null);
        // initialize mPrizePoolView
        this.mPrizePoolView = (android.widget.TextView) bindings[2];
        this.mPrizePoolView.setTag(null);
        // initialize mEntryFeeView
        this.mEntryFeeView = (android.widget.TextView) bindings[3];
        this.mEntryFeeView.setTag(null);
        // initialize mEntriesView
        this.mEntriesView = (android.widget.TextView) bindings[4];
        this.mEntriesView.setTag(null);
        // idText is slot 5 and is held by the parent. Its tag is cleared like those of the four
        // local text views.
        this.idText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 requests a full refresh and falls inside the 0x9 mask checked in
            // executeBindings.
            mDirtyFlags = 8;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setTournament((com.syvaza.arc8.android.app.model.tournament.Tournament) variable);
        } else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.TournamentInfoFragment) variable);
        } else if (6 == variableId) {
            setViewModel((app.viewmodel.TournamentRankingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTournament(@Nullable com.syvaza.arc8.android.app.model.tournament.Tournament Tournament) {
        this.tournament = Tournament;
        synchronized (this) {
            // Bit 0x1 marks the tournament as changed. The lock keeps this OR from racing the
            // snapshot in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.TournamentInfoFragment Fragment) {
        // Only stored. It sets no dirty bit, so assigning it causes no rebind.
        this.fragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.TournamentRankingViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while still holding the lock means any bit set after this line stays for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.model.tournament.Tournament tournamentLocal = tournament;

        java.lang.String stringValueOfTournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeftJavaLangString = null;
        com.syvaza.arc8.android.app.model.game.Game tournamentGetGame1 = null;
        java.lang.String tournamentGetGameGetNameJavaLangObjectNull = null;
        com.syvaza.arc8.android.app.model.currency.Currency tournamentGetEntryFee1 = null;
        int tournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeft1 = 0;
        int tournamentGetNumberOfAllowedEntries1 = 0;
        int tournamentGetNumberOfEntriesLeft1 = 0;
        com.syvaza.arc8.android.app.model.tournament.TournamentPrizePool tournamentGetTournamentPrizePool1 = null;
        java.lang.String tournamentGetTournamentPrizePoolGetValueWithCurrencyJavaLangObjectNull = null;
        java.lang.String tournamentGetEntryFeeGetValueWithCurrency1DoubleJavaLangString1 = null;
        java.lang.String tournamentGetUuid1 = null;

        // Mask 0x9 is bit 0x1 (setTournament) plus bit 8 (invalidateAll). With flags 0, no view is
        // touched.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null tournament leaves every object null and both counts 0. The four
                // object-derived texts are then set to null and the entries text becomes "0".
                if (tournamentLocal != null) {
                    // read tournament.tournamentPrizePool
                    tournamentGetTournamentPrizePool1 = tournamentLocal.getTournamentPrizePool();
                    // read tournament.entryFee
                    tournamentGetEntryFee1 = tournamentLocal.getEntryFee();
                    // read tournament.uuid
                    tournamentGetUuid1 = tournamentLocal.getUuid();
                    // read tournament.numberOfAllowedEntries
                    tournamentGetNumberOfAllowedEntries1 = tournamentLocal.getNumberOfAllowedEntries();
                    // read tournament.numberOfEntriesLeft
                    tournamentGetNumberOfEntriesLeft1 = tournamentLocal.getNumberOfEntriesLeft();
                    // read tournament.game
                    tournamentGetGame1 = tournamentLocal.getGame();
                }

                // Prize pool, entry fee and game are each null-checked on their own, since a
                // non-null tournament may return null for any of them. A missing one clears only
                // its own view.
                if (tournamentGetTournamentPrizePool1 != null) {
                    // read tournament.tournamentPrizePool.getValueWithCurrency()
                    tournamentGetTournamentPrizePoolGetValueWithCurrencyJavaLangObjectNull = tournamentGetTournamentPrizePool1.getValueWithCurrency();
                }
                if (tournamentGetEntryFee1 != null) {
                    // read tournament.entryFee.getValueWithCurrency(1.0)
                    tournamentGetEntryFeeGetValueWithCurrency1DoubleJavaLangString1 = tournamentGetEntryFee1.getValueWithCurrency(1.0);
                }

                // read tournament.numberOfAllowedEntries - tournament.numberOfEntriesLeft
                tournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeft1 = (tournamentGetNumberOfAllowedEntries1) - (tournamentGetNumberOfEntriesLeft1);

                // The name view gets the game's name, read through tournament.getGame().
                if (tournamentGetGame1 != null) {
                    // read tournament.game.getName()
                    tournamentGetGameGetNameJavaLangObjectNull = tournamentGetGame1.getName();
                }

                // read String.valueOf(tournament.numberOfAllowedEntries - tournament.numberOfEntriesLeft)
                stringValueOfTournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeftJavaLangString = java.lang.String.valueOf(tournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeft1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, tournamentGetGameGetNameJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPrizePoolView, tournamentGetTournamentPrizePoolGetValueWithCurrencyJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEntryFeeView, tournamentGetEntryFeeGetValueWithCurrency1DoubleJavaLangString1);
            // Example: 64 allowed entries with 10 left gives 64 - 10 = 54, shown as "54". The int
            // difference is converted with String.valueOf exactly as computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEntriesView, stringValueOfTournamentGetNumberOfAllowedEntriesSubtractTournamentGetNumberOfEntriesLeftJavaLangString);
            // idText is bound to the tournament's uuid, and is cleared when the tournament is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, tournamentGetUuid1);
        }
    }
}
