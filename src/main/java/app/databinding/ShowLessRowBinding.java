/*
 * Holds a single LinearLayout from a one-row layout. Its bindable mRootView and mText fields are
 * assigned by nothing here, so both start null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ShowLessRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @Bindable
    protected View mRootView;

    @Bindable
    protected String mText;

    protected ShowLessRowBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.container = linearLayout;
    }
}
