/*
 * Abstract binding base for an info panel made of an icon plus title, description, action and
 * badge texts inside a LinearLayout. The constructor only stores these views. infoPanel and view
 * are bindable values with no setters here, so a subclass assigns them and pushes their content in
 * its own binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.InfoPanelData;

public abstract class InfoPanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView badgeText;

    @Bindable
    protected InfoPanelData infoPanel;

    @Bindable
    protected View view;

    /**
     * Each view argument lands in the field of the same role, so callers must pass them in exactly
     * this order.
     */
    protected InfoPanelBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final LinearLayout rootLayout, @NonNull final ImageView iconImage, @NonNull final TextView titleText, @NonNull final TextView descriptionText, @NonNull final TextView actionText, @NonNull final TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.badgeText = badgeText;
    }
}
