/*
 * Holds the views of a layout that shows a BoxProbability. The constructor fixes each view
 * reference once, and later code reads them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.shop.BoxProbability;

/**
 * One row's views. probability and rootView are bindable, but this class declares no setters for
 * them.
 */
public abstract class BoxProbabilityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView percentText;

    /**
     * Starts null, the default for a reference field, and no member of this class assigns it.
     */
    @Bindable
    protected BoxProbability probability;

    @Bindable
    protected View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView badge;

    /**
     * Arguments are positional: textView is titleText, textView2 percentText, textView3 valueText,
     * imageView icon and imageView2 badge. Swapping two arguments of the same type still compiles
     * but fills the wrong view.
     */
    protected BoxProbabilityBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, FrameLayout frameLayout) {
        super(obj, view, i);
        this.titleText = textView;
        this.percentText = textView2;
        this.valueText = textView3;
        this.icon = imageView;
        this.badge = imageView2;
        this.container = frameLayout;
    }
}
