/*
 * Wraps a layout that exposes a single RecyclerView, stored once as listView. It also declares an
 * item view and a nullable Boolean selected flag, which stay null in this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding extends ViewDataBinding {

    protected View mItemView;
    protected Boolean mSelected;


    public final androidx.recyclerview.widget.RecyclerView listView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

}
