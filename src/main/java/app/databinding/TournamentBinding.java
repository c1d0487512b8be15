/*
 * Holds the views of a tournament card, among them a prize pool view, an unlocks message, a
 * CardView and several texts and images. The constructor stores each once. mRootView and
 * mTournament are bindable but not assigned here, so both start null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.view.common.PrizePoolView;
import com.syvaza.arc8.android.app.ui.view.game.UnlocksMessageView;

public abstract class TournamentBinding extends ViewDataBinding {
    @NonNull
    public final TextView text4;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final UnlocksMessageView unlocksMessage;

    @Bindable
    protected View mRootView;

    /**
     * Starts null; code that reads it before a value is stored must allow for a missing
     * tournament.
     */
    @Bindable
    protected Tournament mTournament;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final PrizePoolView prizePool;

    @NonNull
    public final CardView card;

    /**
     * Order decides the mapping for same-typed arguments. textView is nameText, textView2 text1,
     * textView3 text2, textView4 text3 and textView5 text4; imageView is logo, imageView2 image1,
     * imageView3 image2 and imageView4 icon. Swapping two still compiles.
     */
    protected TournamentBinding(Object obj, View view, int i, TextView textView, ImageView imageView, PrizePoolView prizePoolView, ImageView imageView2, ImageView imageView3, UnlocksMessageView unlocksMessageView, FrameLayout frameLayout, TextView textView2, TextView textView3, ImageView imageView4, CardView cardView, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.nameText = textView;
        this.logo = imageView;
        this.prizePool = prizePoolView;
        this.image1 = imageView2;
        this.image2 = imageView3;
        this.unlocksMessage = unlocksMessageView;
        this.container = frameLayout;
        this.text1 = textView2;
        this.text2 = textView3;
        this.icon = imageView4;
        this.card = cardView;
        this.text3 = textView4;
        this.text4 = textView5;
    }
}
