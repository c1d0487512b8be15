/*
 * Binds a tournament result screen. setTournament stores the tournament, sets bit 0x1 and requests
 * a rebind. executeBindings then reads the game name, prize pool, entry fee, entry number and uuid
 * from it into five text views. The constructor maps 31 slots: slots 6 to 30 are found by id and
 * passed to the base together with slot 5, while slots 0 to 4 are kept here. The fragment and view
 * model are only stored, and neither marks anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.currency.Currency;
import com.syvaza.arc8.android.app.model.game.Game;
import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.model.tournament.TournamentPrizePool;
import com.syvaza.arc8.android.app.ui.fragment.TournamentResultFragment;
import com.syvaza.arc8.android.app.ui.view.TournamentRankingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.TournamentViewModel;

public class TournamentResultBindingImpl extends TournamentResultBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final TextView gameNameView;
    private final TextView prizePoolView;
    private final TextView entryFeeView;
    private final TextView entriesView;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot between 6 and 30 in the array mapBindings fills.
        // Slots 0 to 5 have no entry and are found by tag.
        viewsWithIds.put(2131363763, 6);
        viewsWithIds.put(R.id.title, 7);
        viewsWithIds.put(2131363451, 8);
        viewsWithIds.put(2131362724, 9);
        viewsWithIds.put(2131363372, 10);
        viewsWithIds.put(2131363813, 11);
        viewsWithIds.put(2131363818, 12);
        viewsWithIds.put(2131362509, 13);
        viewsWithIds.put(2131362510, 14);
        viewsWithIds.put(2131362511, 15);
        viewsWithIds.put(2131363102, 16);
        viewsWithIds.put(2131363101, 17);
        viewsWithIds.put(2131363105, 18);
        viewsWithIds.put(2131363104, 19);
        viewsWithIds.put(2131363650, 20);
        viewsWithIds.put(2131363835, 21);
        viewsWithIds.put(2131363382, 22);
        viewsWithIds.put(2131362118, 23);
        viewsWithIds.put(2131362740, 24);
        viewsWithIds.put(2131363246, 25);
        viewsWithIds.put(2131362433, 26);
        viewsWithIds.put(2131361847, 27);
        viewsWithIds.put(2131362590, 28);
        viewsWithIds.put(2131362595, 29);
        viewsWithIds.put(2131363753, 30);
    }

    public TournamentResultBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Thirty-one slots, 0 to 30: the highest slot in the id map plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, viewsWithIds));
    }

    private TournamentResultBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Any change to
        // the layout's slots must be copied here position by position.
        super(bindingComponent, root, 0, (FrameLayout) bindings[27], (LinearLayout) bindings[23], (ButtonView) bindings[26], (LinearLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (ImageView) bindings[28], (TextView) bindings[29], (FrameLayout) bindings[9], (TextView) bindings[24], (TextView) bindings[17], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[18], (ButtonView) bindings[25], (RecyclerView) bindings[10], (ButtonView) bindings[22], (TextView) bindings[8], (TextView) bindings[20], (TextView) bindings[30], (TextView) bindings[7], (LinearLayout) bindings[6], (TournamentRankingView) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[21], (TextView) bindings[5]);
        // Replaced by invalidateAll at the end of the constructor, which leaves only bit 0x8
        // pending.
        this.dirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.gameNameView = (TextView) bindings[1];
        this.gameNameView.setTag(null);
        this.prizePoolView = (TextView) bindings[2];
        this.prizePoolView.setTag(null);
        this.entryFeeView = (TextView) bindings[3];
        this.entryFeeView.setTag(null);
        this.entriesView = (TextView) bindings[4];
        this.entriesView.setTag(null);
        // uuidView is held by the base, and its tag is cleared here along with those of the local
        // views.
        this.uuidView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTournament(final Tournament tournament) {
        this.tournament = tournament;
        synchronized (this) {
            // Bit 0x1 marks the tournament as changed. executeBindings tests it together with 0x8
            // from invalidateAll.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String entryFeeText;
        TournamentPrizePool tournamentPrizePool;
        String prizePoolText;
        Currency entryFee;
        int allowedEntries;
        int entriesLeft;
        long tournamentDirty;
        String uuid;
        Game game;
        String name;
        String uuidText;
        String entriesText;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running at the same time is either
            // included in this pass or marks the flags again for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Tournament tournament = this.tournament;
        entriesLeft = 0;
        // 0x9 is bit 0x1 from setTournament or bit 0x8 from invalidateAll. When neither is set, no
        // text view is touched.
        tournamentDirty = dirtyFlags & 0x9L;
        name = null;
        entryFeeText = null;
        if (tournamentDirty != 0L) {
            if (tournament != null) {
                tournamentPrizePool = tournament.getTournamentPrizePool();
                entryFee = tournament.getEntryFee();
                uuid = tournament.getUuid();
                allowedEntries = tournament.getNumberOfAllowedEntries();
                entriesLeft = tournament.getNumberOfEntriesLeft();
                game = tournament.getGame();
            }
            else {
                // With no tournament, every text except the entry number ends up null. The entry
                // number becomes String.valueOf(0 - 0 + 1), which is "1".
                tournamentPrizePool = null;
                entryFee = null;
                allowedEntries = 0;
                uuid = null;
                game = null;
            }
            if (tournamentPrizePool != null) {
                prizePoolText = tournamentPrizePool.getValueWithCurrency();
            }
            else {
                prizePoolText = null;
            }
            if (entryFee != null) {
                // Called only when a fee exists. Without a fee, entryFeeText keeps its initial
                // null.
                entryFeeText = entryFee.getValueWithCurrency(1.0);
            }
            if (game != null) {
                name = game.getName();
            }
            // uuid is shown as it is. For the entry number below, 10 allowed entries with 7 left
            // gives 10 - 7 + 1, so the text is "4".
            uuidText = uuid;
            // Number of the current entry: entries already used plus one.
            entriesText = String.valueOf(allowedEntries - entriesLeft + 1);
        }
        else {
            prizePoolText = null;
            entryFeeText = null;
            uuidText = null;
            entriesText = null;
        }
        // Same mask as above, so all five views are written together. A null value clears that
        // view's text.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.gameNameView, name);
            TextViewBindingAdapter.setText(this.prizePoolView, prizePoolText);
            TextViewBindingAdapter.setText(this.entryFeeView, entryFeeText);
            TextViewBindingAdapter.setText(this.entriesView, entriesText);
            TextViewBindingAdapter.setText(this.uuidView, uuidText);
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
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Id 3 takes the tournament, 2 the fragment and 6 the view model. Other ids return false,
        // and a non-null value of the wrong type fails the cast.
        if (3 == variableId) {
            this.setTournament((Tournament)variable);
        }
        else if (2 == variableId) {
            this.setFragment((TournamentResultFragment)variable);
        }
        else if (6 == variableId) {
            this.setViewModel((TournamentViewModel)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setFragment(TournamentResultFragment fragment) {
        // Stores the fragment only. No flag is set, and executeBindings does not read it.
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(TournamentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
