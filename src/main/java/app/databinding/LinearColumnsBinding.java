/*
 * Base binding for a row of five LinearLayout columns, first to fifth. A subclass constructor
 * passes them in that order and they are kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Five column containers in fixed order. mVisible and mOnClickView are layout variables that subclass
 * setters fill in.
 */
public abstract class LinearColumnsBinding extends ViewDataBinding {

    public final LinearLayout firstColumn;

    public final LinearLayout secondColumn;

    public final LinearLayout thirdColumn;

    public final LinearLayout fourthColumn;

    public final LinearLayout fifthColumn;

    protected Boolean mVisible;

    protected View mOnClickView;

    /**
     * Passes _localFieldCount through to ViewDataBinding unchanged, then stores the columns in
     * parameter order.
     */
    protected LinearColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstColumn, LinearLayout secondColumn, LinearLayout thirdColumn, LinearLayout fourthColumn, LinearLayout fifthColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.fourthColumn = fourthColumn;
        this.fifthColumn = fifthColumn;
    }
}
