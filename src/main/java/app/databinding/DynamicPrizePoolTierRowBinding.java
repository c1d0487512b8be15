/*
 * Declares the view references and two stored variables of an expandable card row. The constructor
 * receives views already found by a subclass and assigns each to a final field once, so callers
 * read them directly without further lookups. The expanded flag and the view stay unset until the
 * abstract setters run, and nothing here reads them back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the expandable card row (layout_dyanmic_prize_pool_tier_row): the card and its texts,
 * images and layouts, plus the expanded flag and the view that the row type binds.
 */
public abstract class DynamicPrizePoolTierRowBinding extends ViewDataBinding {

    public final ImageView topImage;

    public final CardView cardRoot;

    public final TextView cardItemTextView;

    public final ImageView cardItemImageView;

    public final LinearLayout cardItemLinearLayout;

    public final TextView cardItemTextView2;

    public final TextView cardItemTextView3;

    public final TextView cardItemTextView4;

    public final ImageView cardItemImageView2;

    public final LinearLayout cardItemLinearLayout2;

    public final TextView cardItemTextView5;

    public final ImageView cardItemImageView3;

    public final LinearLayout cardItemLinearLayout3;

    public final TextView cardItemTextView6;

    /**
     * Boxed, so it is null until setExpanded runs, and it may be set to null on purpose.
     */
    protected Boolean expanded;

    protected View view;

    /**
     * The argument order differs from the slot order. The subclass passes slot 2 as topImage, slot
     * 1 as cardRoot, slot 6 as cardItemTextView and slot 3 as cardItemLinearLayout, so reordering
     * either list swaps the views silently.
     */
    protected DynamicPrizePoolTierRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView topImage,
            CardView cardRoot,
            TextView cardItemTextView,
            ImageView cardItemImageView,
            LinearLayout cardItemLinearLayout,
            TextView cardItemTextView2,
            TextView cardItemTextView3,
            TextView cardItemTextView4,
            ImageView cardItemImageView2,
            LinearLayout cardItemLinearLayout2,
            TextView cardItemTextView5,
            ImageView cardItemImageView3,
            LinearLayout cardItemLinearLayout3,
            TextView cardItemTextView6) {
        // The super call must come first. It records the root and the local field count, which the
        // subclass passes as 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.cardRoot = cardRoot;
        this.cardItemTextView = cardItemTextView;
        this.cardItemImageView = cardItemImageView;
        this.cardItemLinearLayout = cardItemLinearLayout;
        this.cardItemTextView2 = cardItemTextView2;
        this.cardItemTextView3 = cardItemTextView3;
        this.cardItemTextView4 = cardItemTextView4;
        this.cardItemImageView2 = cardItemImageView2;
        this.cardItemLinearLayout2 = cardItemLinearLayout2;
        this.cardItemTextView5 = cardItemTextView5;
        this.cardItemImageView3 = cardItemImageView3;
        this.cardItemLinearLayout3 = cardItemLinearLayout3;
        this.cardItemTextView6 = cardItemTextView6;
    }

    /**
     * The subclass's setVariable routes id 3 here and id 4 to setView. Neither call schedules a
     * rebind.
     */
    public abstract void setExpanded(Boolean expanded);

    public abstract void setView(View view);
}
