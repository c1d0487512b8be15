/*
 * Abstract binding base with no child views, keeping a nullable boxed Boolean enabled and an
 * anchor View for subclasses to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TransactionsHeaderRowBinding extends ViewDataBinding {

    protected Boolean enabled;
    protected View anchor;

    protected TransactionsHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
