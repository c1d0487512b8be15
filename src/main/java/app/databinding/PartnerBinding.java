/*
 * Abstract binding base for a partner card: name, subtitle and description texts, a cover image, a
 * ButtonView and four LinearLayout containers, all stored by the constructor as public final
 * fields. Bindable partner and view values are declared but have no setters here, so a subclass
 * assigns them and copies partner data into these views during its own binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.Partner;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class PartnerBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final ButtonView actionButton;

    @Bindable
    protected Partner partner;

    @Bindable
    protected View view;

    /**
     * Nine views follow the three base arguments. Several share a type, such as the four
     * LinearLayouts, so a swapped argument still compiles and only shows up as the wrong view in
     * the wrong field.
     */
    protected PartnerBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final TextView nameText, @NonNull final TextView subtitleText, @NonNull final LinearLayout leftContainer, @NonNull final LinearLayout rightContainer, @NonNull final ImageView coverImage, @NonNull final TextView descriptionText, @NonNull final LinearLayout statusContainer, @NonNull final LinearLayout actionContainer, @NonNull final ButtonView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.coverImage = coverImage;
        this.descriptionText = descriptionText;
        this.statusContainer = statusContainer;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
    }
}
