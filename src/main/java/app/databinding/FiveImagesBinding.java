package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the five image views of one layout. Each is final, annotated non-null and assigned only in
 * the constructor. The view variable is the view that holds the layout.
 */
public abstract class FiveImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar1;

    @NonNull
    public final ImageView avatar2;

    @NonNull
    public final ImageView avatar3;

    @NonNull
    public final ImageView avatar4;

    @NonNull
    public final ImageView avatar5;

    protected View mView;

    /**
     * Arguments are matched by position: imageView becomes avatar1 and imageView5 becomes avatar5.
     * Swapping two of them still compiles but shows each image in the wrong view.
     */
    protected FiveImagesBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        super(obj, view, i);
        this.avatar1 = imageView;
        this.avatar2 = imageView2;
        this.avatar3 = imageView3;
        this.avatar4 = imageView4;
        this.avatar5 = imageView5;
    }

    public View getView() {
        return mView;
    }

    public abstract void setView(View view);
}
