/*
 * Abstract binding base exposing one ImageView icon and keeping HowToPanelData and an anchor View,
 * which subclasses set; no getters or setters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.HowToPanelData;

public abstract class HowToBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    protected HowToPanelData howToData;
    protected View anchor;

    protected HowToBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
