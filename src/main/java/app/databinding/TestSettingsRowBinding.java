/*
 * Holds a settings row made of a SwitchCompat toggle and its label, both stored once at
 * construction. It also declares an item view and a nullable selected flag, which this class never
 * sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TestSettingsRowBinding extends ViewDataBinding {

    protected View mItemView;
    protected Boolean mSelected;


    public final androidx.appcompat.widget.SwitchCompat toggle;
    public final android.widget.TextView labelText;

    protected TestSettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat toggle
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
        this.labelText = labelText;
    }

}
