/*
 * Collects the seventeen views of the mining result screen, found by id when the binding is built.
 * It also keeps a result view model and a referral callback that callers set and read back. The id
 * table gives each view a slot from 1 to 17. The public constructor has mapBindings fill an
 * 18-slot array, and the private one casts each slot into its field. No binding expression runs,
 * since every overridden hook is empty or returns false, so the owner of the binding fills the
 * score, images and texts and wires the buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.helpers.ReferralCallbacks;

import app.viewmodel.MiningGameResultViewModel;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of the mining game's result screen (fragment_mining_game_result): the player, the game,
 * the score with its badge and number images, and the exit, close and play-again buttons.
 */
public class FragmentMiningGameResultBinding extends ViewDataBinding {

    /**
     * Slot numbers here must match the indices read in the private constructor. Shifting one
     * without the other puts a view in the wrong field or fails a cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nickname, 1);
        sViewsWithIds.put(R.id.score, 2);
        sViewsWithIds.put(R.id.gameName, 3);
        sViewsWithIds.put(R.id.gameImage, 4);
        sViewsWithIds.put(R.id.blurViewTop, 5);
        sViewsWithIds.put(R.id.exitBtn, 6);
        sViewsWithIds.put(R.id.closeBtn, 7);
        sViewsWithIds.put(R.id.playAgainBtn, 8);
        sViewsWithIds.put(R.id.resultLayout, 9);
        sViewsWithIds.put(R.id.avatar, 10);
        sViewsWithIds.put(R.id.resultImage, 11);
        sViewsWithIds.put(R.id.numberLeft, 12);
        sViewsWithIds.put(R.id.numberRight, 13);
        sViewsWithIds.put(R.id.numberCenter, 14);
        sViewsWithIds.put(R.id.resultTitle, 15);
        sViewsWithIds.put(R.id.badge, 16);
        sViewsWithIds.put(R.id.buttonsLayout, 17);
    }

    public final TextView nickname;
    public final TextView score;
    public final TextView gameName;
    public final ImageView gameImage;
    public final BlurView blurViewTop;
    public final View exitBtn;
    public final View closeBtn;
    public final View playAgainBtn;
    public final View resultLayout;
    public final ImageView avatar;
    public final ImageView resultImage;
    public final ImageView numberLeft;
    public final ImageView numberRight;
    public final ImageView numberCenter;
    public final TextView resultTitle;
    public final ImageView badge;
    public final View buttonsLayout;

    protected MiningGameResultViewModel mViewModel;
    protected ReferralCallbacks mListener;

    public FragmentMiningGameResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one, so the array reaches the last id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentMiningGameResultBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0);
        nickname = (TextView) b[1];
        score = (TextView) b[2];
        gameName = (TextView) b[3];
        gameImage = (ImageView) b[4];
        blurViewTop = (BlurView) b[5];
        exitBtn = (View) b[6];
        closeBtn = (View) b[7];
        playAgainBtn = (View) b[8];
        resultLayout = (View) b[9];
        avatar = (ImageView) b[10];
        resultImage = (ImageView) b[11];
        numberLeft = (ImageView) b[12];
        numberRight = (ImageView) b[13];
        numberCenter = (ImageView) b[14];
        resultTitle = (TextView) b[15];
        badge = (ImageView) b[16];
        buttonsLayout = (View) b[17];
        // Clears the root's tag and then stores this binding on the root, so the binding can be
        // found again from the root view.
        root.setTag(null);
        setRootTag(root);
    }

    public MiningGameResultViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable MiningGameResultViewModel viewModel) {
        mViewModel = viewModel;
    }

    public ReferralCallbacks getListener() {
        return mListener;
    }

    /**
     * Only keeps the callback. No button is wired to it in this class, so callers attach click
     * listeners to exitBtn, closeBtn and playAgainBtn themselves.
     */
    public void setListener(@Nullable ReferralCallbacks listener) {
        mListener = listener;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
