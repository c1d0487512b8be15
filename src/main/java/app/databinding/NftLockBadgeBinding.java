/*
 * Abstract binding base that exposes a lock badge view, a label and an image as public final
 * views, with a nullable Nft and View as variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvaza.arc8.android.app.model.common.Nft;

public abstract class NftLockBadgeBinding extends androidx.databinding.ViewDataBinding {
    protected NftLockBadgeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.syvaza.arc8.android.app.ui.view.common.LockBadgeView lockBadge, android.widget.TextView labelView
        , android.widget.ImageView imageView) {
        // The base class is built first. The three views are then stored in the order the
        // constructor receives them: lock badge, label, image.
        super(_bindingComponent, _root, _localFieldCount);
        this.lockBadge = lockBadge;
        this.labelView = labelView;
        this.imageView = imageView;
    }

    // views
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.LockBadgeView lockBadge;
    @NonNull
    public final android.widget.ImageView imageView;
    // variables
    @Nullable
    protected Nft nft;
    @Nullable
    protected View boundView;

}
