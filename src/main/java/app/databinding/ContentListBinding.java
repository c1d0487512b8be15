/*
 * Keeps the views of a list-style layout: an icon, an image, a title, an arrow and a nested
 * RecyclerView. The constructor captures each of them once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * divider is the only nullable view here. Every use must check it for null; selected is a boxed
 * Boolean and may be null too.
 */
public abstract class ContentListBinding extends ViewDataBinding {
    @Nullable
    public final View divider;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected Boolean selected;

    @Bindable
    protected View rootView;

    /**
     * The three ImageView arguments are positional: imageView is icon, imageView2 image and
     * imageView3 arrow. A swap between them still compiles.
     */
    protected ContentListBinding(Object obj, View view, int i, FrameLayout frameLayout, ImageView imageView, View view2, RecyclerView recyclerView2, ImageView imageView2, TextView textView, ImageView imageView3) {
        super(obj, view, i);
        this.container = frameLayout;
        this.icon = imageView;
        // view2 is the one argument allowed to be null, matching the @Nullable divider. The others
        // go into @NonNull fields, so passing null for any of them breaks that contract.
        this.divider = view2;
        this.recyclerView = recyclerView2;
        this.image = imageView2;
        this.titleText = textView;
        this.arrow = imageView3;
    }
}
