/*
 * Collects the views of a tile that shows a VirtualToken, storing each passed view in a final
 * field at construction.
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

import com.syvaza.arc8.android.app.model.currency.VirtualToken;

/**
 * Views for one token tile. token and rootView are bindable with no setter declared here.
 */
public abstract class FoodRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CardView card;

    @Bindable
    protected View rootView;

    /**
     * Starts null, and no member here assigns it, so reading code must allow for a tile with no
     * token.
     */
    @Bindable
    protected VirtualToken token;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final ImageView icon;

    /**
     * The four ImageView arguments are positional: imageView is icon, imageView2 background,
     * imageView3 badge and imageView4 overlay. Swapping two still compiles and shows each image in
     * the other's view.
     */
    protected FoodRowBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, TextView textView, CardView cardView, ImageView imageView3, ImageView imageView4) {
        super(obj, view, i);
        this.icon = imageView;
        this.background = imageView2;
        this.container = frameLayout;
        this.amountText = textView;
        this.card = cardView;
        this.badge = imageView3;
        this.overlay = imageView4;
    }
}
