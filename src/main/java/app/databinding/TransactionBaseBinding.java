/*
 * Declares the twelve views of a transaction row as public final fields, plus two inputs, a
 * Transaction and an anchor View, that subclasses store and bind. A subclass constructor passes in
 * the views it has located in the layout. The protected constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then assigns each view in argument
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.wallet.Transaction;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

/**
 * Base of the transaction row (layout_transaction_row): icons, texts and the action button, plus
 * the transaction and the anchor view the row type binds.
 */
public abstract class TransactionBaseBinding extends ViewDataBinding {

    public final View separator;

    public final ImageView transactionImageView;

    public final ImageView transactionImageView2;

    public final ImageView transactionImageView3;

    public final ImageView badge;

    public final TextView transactionTextView;

    public final ImageView transactionImageView4;

    public final ButtonView transactionButtonView;

    public final TextView time;

    public final TextView title;

    public final TextView labelFour;

    public final ImageView transactionImageView5;

    protected Transaction transaction;

    protected View anchor;

    /**
     * Views are assigned by position, so a subclass must pass them in exactly this order; several
     * share the ImageView type, so swapping two is not caught by the type checker and binds the
     * wrong view.
     */
    protected TransactionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separator,
            ImageView transactionImageView,
            ImageView transactionImageView2,
            ImageView transactionImageView3,
            ImageView badge,
            TextView transactionTextView,
            ImageView transactionImageView4,
            ButtonView transactionButtonView,
            TextView time,
            TextView title,
            TextView labelFour,
            ImageView transactionImageView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.transactionImageView = transactionImageView;
        this.transactionImageView2 = transactionImageView2;
        this.transactionImageView3 = transactionImageView3;
        this.badge = badge;
        this.transactionTextView = transactionTextView;
        this.transactionImageView4 = transactionImageView4;
        this.transactionButtonView = transactionButtonView;
        this.time = time;
        this.title = title;
        this.labelFour = labelFour;
        this.transactionImageView5 = transactionImageView5;
    }

    /**
     * Left to the row type; this class only declares the field the setter writes.
     */
    public abstract void setTransaction(Transaction transaction);

    public abstract void setAnchor(View anchor);
}
