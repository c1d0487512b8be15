/*
 * Wraps a layout with one avatar ImageView. It also declares an item view and an AvatarItem as
 * protected variables, which this class never assigns, so both stay null here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import avatar.AvatarItem;

public abstract class SingleImageBinding extends ViewDataBinding {

    protected View itemView;
    protected AvatarItem item;


    public final android.widget.ImageView avatarImage;

    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

}
