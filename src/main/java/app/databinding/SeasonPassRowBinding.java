/*
 * Abstract holder for a card row's views. The generated subclass finds the views in the inflated
 * layout and passes them up through the constructor, which stores each one in a public final
 * field. The subclass also writes the two nullable model fields, mCard through setCard and
 * mContainer through setTargetView, and reads mCard when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.shop.ShopItem;
import com.syvaza.arc8.android.app.ui.view.TokenImageView;

/**
 * Card holding twenty view references plus a nullable ShopItem model. Many fields share a type:
 * eight TextViews, five LinearLayouts, three ImageViews and two TokenImageViews. The compiler
 * cannot catch a mix-up in argument order.
 */
public abstract class SeasonPassRowBinding extends ViewDataBinding {

  /**
   * On each binding pass the subclass writes the card's description here, or null when no card is
   * set.
   */
  @NonNull public final TextView primaryText;

  @NonNull public final TextView secondaryText;

  @NonNull public final LinearLayout leftBlock;

  @NonNull public final LinearLayout rightBlock;

  @NonNull public final TextView amountText;

  @NonNull public final TextView amountLabel;

  /**
   * iconOne, iconTwo and iconThree all get the same background image url from the card, so the
   * three show one picture.
   */
  @NonNull public final ImageView iconOne;

  @NonNull public final ImageView iconTwo;

  @NonNull public final ImageView iconThree;

  @NonNull public final TokenImageView tokenIcon;

  @NonNull public final RelativeLayout rowLayout;

  @NonNull public final TextView rankText;

  @NonNull public final LinearLayout statsLayout;

  /**
   * On each binding pass the subclass writes the card's name here, read through getName.
   */
  @NonNull public final TextView pointsText;

  @NonNull public final TextView bonusText;

  @NonNull public final TokenImageView bonusTokenIcon;

  @NonNull public final LinearLayout footerLayout;

  @NonNull public final TextView footerText;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final CardView card;

  /**
   * Set by setTargetView in the subclass. No binding pass reads it.
   */
  @Nullable protected View mContainer;

  /**
   * The only model the subclass binds. setCard sets dirty bit 0x1 and requests a rebind, and a
   * null card leaves both texts null and gives all three icons a null url.
   */
  @Nullable protected ShopItem mCard;

  /**
   * Parameters must arrive in field declaration order, and each is stored as passed. The NonNull
   * annotations state the contract, but nothing here checks it.
   */
  protected SeasonPassRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, LinearLayout leftBlock,
      LinearLayout rightBlock, TextView amountText, TextView amountLabel, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, TokenImageView tokenIcon, RelativeLayout rowLayout,
      TextView rankText, LinearLayout statsLayout, TextView pointsText, TextView bonusText,
      TokenImageView bonusTokenIcon, LinearLayout footerLayout, TextView footerText,
      LinearLayout bottomLayout, CardView card) {
    // The base class gets the binding component, root and local field count before any view field
    // is assigned. After that, each final field is set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.leftBlock = leftBlock;
    this.rightBlock = rightBlock;
    this.amountText = amountText;
    this.amountLabel = amountLabel;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.tokenIcon = tokenIcon;
    this.rowLayout = rowLayout;
    this.rankText = rankText;
    this.statsLayout = statsLayout;
    this.pointsText = pointsText;
    this.bonusText = bonusText;
    this.bonusTokenIcon = bonusTokenIcon;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.card = card;
  }
}
