/*
 * Declares the twenty-one views of a mining slot row and two variables, a MiningSlot and a target
 * View, for a subclass to bind. The constructor stores each view argument in a public final field
 * in parameter order. The subclass supplies the views from its slot array and implements the two
 * setters, which decide whether setting a variable marks dirty bits and requests a rebind. Nothing
 * in this class reads the variables or writes to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.mining.MiningSlot;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyWithTickerView;
import com.syvaza.arc8.android.app.ui.view.common.TimerView;

/**
 * Base of the mining slot row (layout_item_mining_slot_row): its texts, buttons, timer and reward
 * views, plus the slot and the target view the row type binds.
 */
public abstract class MiningSlotBindingBase extends ViewDataBinding {

    /**
     * Public final fields let callers reach any view directly. Each one is assigned once in the
     * constructor and cannot be replaced afterwards.
     */
    public final TextView miningSessionFragmentTextView;

    public final TextView miningSessionFragmentTextView3;

    public final ButtonView miningSlotButtonView;

    public final CurrencyWithTickerView amount;

    public final LinearLayout miningSlotLinearLayout;

    public final ImageView miningSessionFragmentImageView;

    public final TextView miningSlotTextView;

    public final ImageView miningSlotImageView;

    public final LinearLayout miningSlotLinearLayout2;

    public final ImageView imageView4;

    public final FrameLayout miningSlotFrameLayout;

    public final LinearLayout miningSlotLinearLayout3;

    public final FrameLayout miningSlotFrame;

    public final TextView miningSlotTextView2;

    public final TextView miningSlotTextView3;

    public final ButtonView miningSlotButtonView2;

    public final LinearLayout bottomRow;

    public final TextView miningSlotTextView4;

    public final TimerView timerView;

    public final TextView miningSessionFragmentTextView7;

    public final FrameLayout miningSlotFrameLayout2;

    /**
     * Both are protected and have no getters here. Subclasses store them through setMiningSlot and
     * setTargetView.
     */
    protected MiningSlot mMiningSlot;

    protected View mTargetView;

    /**
     * Of the 21 view parameters, seven are TextViews, four are LinearLayouts (bottomRow among
     * them), three are FrameLayouts and three are ImageViews. Reordering same-typed neighbours
     * still compiles but puts views in the wrong fields.
     */
    protected MiningSlotBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView miningSessionFragmentTextView,
            TextView miningSessionFragmentTextView3,
            ButtonView miningSlotButtonView,
            CurrencyWithTickerView amount,
            LinearLayout miningSlotLinearLayout,
            ImageView miningSessionFragmentImageView,
            TextView miningSlotTextView,
            ImageView miningSlotImageView,
            LinearLayout miningSlotLinearLayout2,
            ImageView imageView4,
            FrameLayout miningSlotFrameLayout,
            LinearLayout miningSlotLinearLayout3,
            FrameLayout miningSlotFrame,
            TextView miningSlotTextView2,
            TextView miningSlotTextView3,
            ButtonView miningSlotButtonView2,
            LinearLayout bottomRow,
            TextView miningSlotTextView4,
            TimerView timerView,
            TextView miningSessionFragmentTextView7,
            FrameLayout miningSlotFrameLayout2) {
        // The base constructor has to run before any field assignment. _localFieldCount is the
        // number of observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.miningSessionFragmentTextView = miningSessionFragmentTextView;
        this.miningSessionFragmentTextView3 = miningSessionFragmentTextView3;
        this.miningSlotButtonView = miningSlotButtonView;
        this.amount = amount;
        this.miningSlotLinearLayout = miningSlotLinearLayout;
        this.miningSessionFragmentImageView = miningSessionFragmentImageView;
        this.miningSlotTextView = miningSlotTextView;
        this.miningSlotImageView = miningSlotImageView;
        this.miningSlotLinearLayout2 = miningSlotLinearLayout2;
        this.imageView4 = imageView4;
        this.miningSlotFrameLayout = miningSlotFrameLayout;
        this.miningSlotLinearLayout3 = miningSlotLinearLayout3;
        this.miningSlotFrame = miningSlotFrame;
        this.miningSlotTextView2 = miningSlotTextView2;
        this.miningSlotTextView3 = miningSlotTextView3;
        this.miningSlotButtonView2 = miningSlotButtonView2;
        this.bottomRow = bottomRow;
        this.miningSlotTextView4 = miningSlotTextView4;
        this.timerView = timerView;
        this.miningSessionFragmentTextView7 = miningSessionFragmentTextView7;
        this.miningSlotFrameLayout2 = miningSlotFrameLayout2;
    }

    public abstract void setMiningSlot(MiningSlot miningSlot);

    public abstract void setTargetView(View targetView);
}
