package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base exposing one RecyclerView, with items and anchor stored for subclasses. items is a raw
 * ArrayList, so its elements come back as Object.
 */
public abstract class NftsCarouselRowBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected ArrayList items;
    protected View anchor;

    protected NftsCarouselRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
