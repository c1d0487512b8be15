/*
 * Abstract binding base exposing one RecyclerView, with a raw ArrayList of items and an optional
 * empty-state View as variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListRecyclerBinding extends androidx.databinding.ViewDataBinding {
    protected ListRecyclerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The RecyclerView is final and set only here, after the base class is built.
        this.recyclerView = recyclerView;
    }

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected java.util.ArrayList items;
    @Nullable
    protected View emptyView;

}
