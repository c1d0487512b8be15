/*
 * Holds the view handles and variables of a large shop item row, for a concrete binding to fill.
 * That binding finds the twenty-four views in the inflated layout and passes them to the protected
 * constructor, which stores each once in a public final field. The item and click view have no
 * getters here and are written only through the abstract setters, so the concrete binding decides
 * whether a change triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.TokenImageView;
import com.syvaza.arc8.android.app.ui.view.box.BoxFoodView;
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView;

import app.shop.ShopItem;

/**
 * Base of the big shop item row (layout_item_in_shop_big_row): the title, price and the item's
 * image, token and stats views, plus the shop item and the click view the row type binds.
 */
public abstract class BoxFoodItemBindingBase extends ViewDataBinding {

    public final BoxFoodView boxFoodItemBoxFoodView;

    public final TextView boxPriceAmount;

    public final TextView secondaryText;

    public final LinearLayout leftBlock;

    public final LinearLayout rightBlock;

    public final TextView textView5;

    public final TextView amountLabel;

    public final ImageView boxFoodItemImageView;

    public final ImageView boxFoodItemImageView2;

    public final ImageView boxFoodItemImageView3;

    public final TokenImageView tokenIcon;

    public final RelativeLayout rowLayout;

    public final TextView rankText;

    public final LinearLayout statsLayout;

    public final CurrencyView boxFoodItemCurrencyView;

    public final TextView boxFoodItemTextView;

    public final TextView boxFoodItemTextView2;

    public final TextView title;

    public final TextView bonusText;

    public final TokenImageView bonusTokenIcon;

    public final LinearLayout footerLayout3;

    public final TextView footerText;

    public final LinearLayout bottomLayout;

    public final CardView card2;

    /**
     * Read by the concrete binding when it binds. This base never reads it.
     */
    protected ShopItem mItem;

    protected View mOnClickView;

    /**
     * Arguments are positional, so the subclass must pass each view in exactly this order. With
     * ten TextViews, five LinearLayouts, three plain ImageViews and two TokenImageViews in the
     * list, a swapped pair still compiles and only shows up at runtime as the wrong view being
     * filled.
     */
    protected BoxFoodItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BoxFoodView boxFoodItemBoxFoodView,
            TextView boxPriceAmount,
            TextView secondaryText,
            LinearLayout leftBlock,
            LinearLayout rightBlock,
            TextView textView5,
            TextView amountLabel,
            ImageView boxFoodItemImageView,
            ImageView boxFoodItemImageView2,
            ImageView boxFoodItemImageView3,
            TokenImageView tokenIcon,
            RelativeLayout rowLayout,
            TextView rankText,
            LinearLayout statsLayout,
            CurrencyView boxFoodItemCurrencyView,
            TextView boxFoodItemTextView,
            TextView boxFoodItemTextView2,
            TextView title,
            TextView bonusText,
            TokenImageView bonusTokenIcon,
            LinearLayout footerLayout3,
            TextView footerText,
            LinearLayout bottomLayout,
            CardView card2) {
        // The local field count is passed up before any field is set. The views are final, so this
        // constructor is the only place they can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.boxFoodItemBoxFoodView = boxFoodItemBoxFoodView;
        this.boxPriceAmount = boxPriceAmount;
        this.secondaryText = secondaryText;
        this.leftBlock = leftBlock;
        this.rightBlock = rightBlock;
        this.textView5 = textView5;
        this.amountLabel = amountLabel;
        this.boxFoodItemImageView = boxFoodItemImageView;
        this.boxFoodItemImageView2 = boxFoodItemImageView2;
        this.boxFoodItemImageView3 = boxFoodItemImageView3;
        this.tokenIcon = tokenIcon;
        this.rowLayout = rowLayout;
        this.rankText = rankText;
        this.statsLayout = statsLayout;
        this.boxFoodItemCurrencyView = boxFoodItemCurrencyView;
        this.boxFoodItemTextView = boxFoodItemTextView;
        this.boxFoodItemTextView2 = boxFoodItemTextView2;
        this.title = title;
        this.bonusText = bonusText;
        this.bonusTokenIcon = bonusTokenIcon;
        this.footerLayout3 = footerLayout3;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
        this.card2 = card2;
    }

    /**
     * No default is given, so each concrete binding chooses how a new item is stored and whether
     * it schedules a rebind.
     */
    public abstract void setItem(ShopItem item);

    /**
     * As with setItem, storing the click view and any rebind are left to the concrete binding.
     */
    public abstract void setOnClickView(View onClickView);
}
