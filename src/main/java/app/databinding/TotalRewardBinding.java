package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.TotalRewardView;

/**
 * Holds the reward view and its amount text. mVisible and mOnClickView are layout variables that
 * subclass setters fill in.
 */
public abstract class TotalRewardBinding extends ViewDataBinding {

    public final TotalRewardView rewardView;

    public final TextView amountText;

    protected Boolean mVisible;

    protected View mOnClickView;

    protected TotalRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, TotalRewardView rewardView, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardView = rewardView;
        this.amountText = amountText;
    }
}
