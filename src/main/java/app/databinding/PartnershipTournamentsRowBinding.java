/*
 * Abstract base binding for a tournament row that stores a card, title and subtitle texts, and
 * three images handed in by a subclass. Its protected contentView and visible variables are left
 * for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PartnershipTournamentsRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final CardView mainCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView badgeImage;
    protected View contentView;
    protected Boolean visible;

    /**
     * Three parameters are ImageViews, so their order must match the caller's, or an image lands
     * in the wrong field.
     */
    protected PartnershipTournamentsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView topImage, CardView mainCard, TextView titleText, ImageView bottomImage,
            TextView subtitleText, ImageView badgeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.mainCard = mainCard;
        this.titleText = titleText;
        this.bottomImage = bottomImage;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

}
