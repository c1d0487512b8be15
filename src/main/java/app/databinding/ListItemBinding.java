/*
 * Abstract binding base holding a bindable ListItemView.ListItemData item and a view for a
 * subclass to bind; it exposes no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ListItemView;

public abstract class ListItemBinding extends ViewDataBinding {

    @Bindable
    protected ListItemView.ListItemData item;

    @Bindable
    protected View view;

    protected ListItemBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
