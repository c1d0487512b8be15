/*
 * Groups the views of a panel bound to a PromoAction. It has text fields, five images, two frames,
 * two linear layouts and an OutlinedTextView. The constructor takes them in one long positional
 * list and stores each in a final field, so the mapping from argument to field is fixed only by
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.items.PromoAction;
import com.syvaza.arc8.android.app.ui.view.OutlinedTextView;

/**
 * Twenty views fixed at construction. model and rootView are bindable, with no setters in this
 * class.
 */
public abstract class DetailStatsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @Bindable
    protected PromoAction model;

    @Bindable
    protected View rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final TextView valueLabel;

    @NonNull
    public final OutlinedTextView outlinedText;

    /**
     * Parameter order does not follow field order, so map by name: textView titleText, textView2
     * subtitleText, textView3 valueText, textView4 labelText, textView5 valueLabel, textView6
     * text1, textView7 text2, textView8 text3, textView9 text4. For images: imageView icon,
     * imageView2 image1, imageView3 image2, imageView4 image3, imageView5 image4, imageView6
     * image5.
     */
    protected DetailStatsBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, ImageView imageView, TextView textView4, LinearLayout linearLayout, TextView textView5, FrameLayout frameLayout, TextView textView6, TextView textView7, ImageView imageView2, FrameLayout frameLayout2, ImageView imageView3, OutlinedTextView outlinedTextView, TextView textView8, ImageView imageView4, TextView textView9, LinearLayout linearLayout2, ImageView imageView5, ImageView imageView6) {
        super(obj, view, i);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.valueText = textView3;
        this.icon = imageView;
        this.labelText = textView4;
        // linearLayout is container and linearLayout2 is layout2, while frameLayout is frame and
        // frameLayout2 is frame2. Swapping either pair still compiles.
        this.container = linearLayout;
        this.valueLabel = textView5;
        this.frame = frameLayout;
        this.text1 = textView6;
        this.text2 = textView7;
        this.image1 = imageView2;
        this.frame2 = frameLayout2;
        this.image2 = imageView3;
        // outlinedTextView is the only argument of its declared type, so it cannot be mixed up
        // silently with another view.
        this.outlinedText = outlinedTextView;
        this.text3 = textView8;
        this.image3 = imageView4;
        this.text4 = textView9;
        this.layout2 = linearLayout2;
        this.image4 = imageView5;
        this.image5 = imageView6;
    }
}
