/*
 * Holds an icon image and left and right panels for a list row. It also declares an item view and
 * a selected flag, which this class neither sets nor reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageListBinding extends ViewDataBinding {

    protected View mItemView;
    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean mSelected;


    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout leftPanel;
    public final android.widget.LinearLayout rightPanel;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout leftPanel
        , android.widget.LinearLayout rightPanel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

}
