package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TooltipView;

/**
 * Wraps one tooltip view. mTitle is a layout variable that a subclass setter fills in.
 */
public abstract class TooltipBinding extends ViewDataBinding {

    public final TooltipView tooltipView;

    protected String mTitle;

    protected View mOnClickView;

    protected TooltipBinding(Object _bindingComponent, View _root, int _localFieldCount, TooltipView tooltipView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tooltipView = tooltipView;
    }
}
