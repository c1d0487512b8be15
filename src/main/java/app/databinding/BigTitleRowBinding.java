/*
 * Abstract binding base holding a title string and an anchor view for subclasses; the constructor
 * only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BigTitleRowBinding extends ViewDataBinding {

    protected String title;
    protected View anchor;

    protected BigTitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
