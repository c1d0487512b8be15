/*
 * Wraps a layout with a single label TextView, stored once at construction. It also declares an
 * item view and a nullable selected flag, which this class never assigns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    protected View itemView;
    protected Boolean selected;


    public final android.widget.TextView labelText;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

}
