package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the five image views of one layout. Each is final, annotated non-null and assigned only in
 * the constructor.
 */
public abstract class FiveImagesBinding extends ViewDataBinding {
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

    /**
     * Arguments are matched by position: imageView becomes image1 and imageView5 becomes image5.
     * Swapping two of them still compiles but shows each image in the wrong view.
     */
    protected FiveImagesBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        super(obj, view, i);
        this.image1 = imageView;
        this.image2 = imageView2;
        this.image3 = imageView3;
        this.image4 = imageView4;
        this.image5 = imageView5;
    }
}
