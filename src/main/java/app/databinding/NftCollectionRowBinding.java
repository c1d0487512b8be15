/*
 * Holds the collection view and frame of a list row. It also declares two protected variables, an
 * item view and a Partner, which this class never assigns, so both stay null here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.Partner;

public abstract class NftCollectionRowBinding extends ViewDataBinding {

    protected View mItemView;
    protected Partner mPartner;


    public final com.syvaza.arc8.android.app.ui.view.for_list.collection.NftCollectionSmallView collectionView;
    public final android.widget.FrameLayout frame;

    /**
     * Views are stored by position: the collection view first, then the frame.
     */
    protected NftCollectionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syvaza.arc8.android.app.ui.view.for_list.collection.NftCollectionSmallView collectionView
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionView = collectionView;
        this.frame = frame;
    }

}
