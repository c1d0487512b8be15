/*
 * Binds a layout with no mapped views. It only declares an item view and a nullable selected flag,
 * and both are left null here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected View mItemView;
    protected Boolean mSelected;


    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
