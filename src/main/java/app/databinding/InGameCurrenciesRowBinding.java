package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a single list. loading is a primitive, so it reads false until set.
 */
public abstract class InGameCurrenciesRowBinding extends ViewDataBinding {
    @Bindable
    protected boolean loading;

    @Bindable
    protected View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    protected InGameCurrenciesRowBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }
}
