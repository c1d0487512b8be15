package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Binding with a single list view. mItems is a raw ArrayList, so the element type is not checked
 * here.
 */
public abstract class PromotionsCarouselRowBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected ArrayList mItems;

    protected View mOnClickView;

    protected PromotionsCarouselRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
