/*
 * Stores the views of a title row with tabs, a counter, three images and two linear layouts, each
 * fixed once in the constructor. mRootView and mVisible are bindable, but nothing here assigns
 * them, so both start null.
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

import com.syvaza.arc8.android.app.ui.view.common.TabsView;

public abstract class TitleForLuckyEventsRowBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView counter;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout row;

    @Bindable
    protected View mRootView;

    /**
     * Boxed Boolean, so null is a third state besides true and false, and readers must handle it.
     */
    @Bindable
    protected Boolean mVisible;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TabsView tabs;

    /**
     * Same-typed arguments go by position. imageView is icon, imageView2 image and imageView3
     * badge; textView is titleText and textView2 counter; linearLayout is row and linearLayout2
     * footer.
     */
    protected TitleForLuckyEventsRowBinding(Object obj, View view, int i, FrameLayout frameLayout, ImageView imageView, TextView textView, ImageView imageView2, LinearLayout linearLayout, TabsView tabsView, TextView textView2, ImageView imageView3, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.container = frameLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.image = imageView2;
        this.row = linearLayout;
        this.tabs = tabsView;
        this.counter = textView2;
        this.badge = imageView3;
        this.footer = linearLayout2;
    }
}
