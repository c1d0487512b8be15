/*
 * Declares the view fields and variable fields of the lucky event layout and leaves the variable
 * setters to subclasses. Its one constructor takes the eighteen views as positional arguments and
 * stores each in a final field, so the subclass decides which found view becomes which field.
 * LuckyEventFragmentBindingImpl does this from its slot array, and among these fields it writes
 * only to headerImage, plus a text view of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract base for the lucky event layout. It holds eighteen views, plus three variables that
 * subclasses set through the abstract setters.
 */
public abstract class LuckyEventFragmentBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected  app.viewmodel.BoostLuckViewModel mPresenter;
    /**
     * These are protected so subclass setters can store into them. The Impl's executeBindings
     * reads mEvent, while the fragment and presenter are kept but not read there.
     */
    protected  com.syvaza.arc8.android.app.ui.fragment.LuckyEventFragment mFragment;
    protected  com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent mEvent;

    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ImageView headerImage;
    public final LinearLayout container;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.CurrencyView currency;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.common.ButtonView button;
    @NonNull
    public final com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventDistributionView distribution;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.ImageView partnerImage;
    @NonNull
    public final android.widget.LinearLayout partnerLayout;
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView timer;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.LinearLayout bottomBar;

    // setters
    public abstract void setPresenter(@Nullable app.viewmodel.BoostLuckViewModel Presenter);
    /**
     * In the Impl, setVariable routes ids 2, 3 and 6 to setFragment, setEvent and setPresenter.
     */
    public abstract void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.LuckyEventFragment Fragment);
    public abstract void setEvent(@Nullable com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent Event);

    /**
     * The parameter order is the contract with subclasses. Several neighbours share a type, such
     * as the TextViews title, subtitle, amount, timer and status. Swapping two of them still
     * compiles but assigns the wrong views.
     */
    protected LuckyEventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout root
        , android.widget.TextView title
        , android.widget.FrameLayout contentFrame
        , android.widget.ImageView headerImage
        , LinearLayout container
        , android.widget.LinearLayout footer
        , android.widget.TextView subtitle
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.syvaza.arc8.android.app.ui.view.common.CurrencyView currency
        , com.syvaza.arc8.android.app.ui.view.common.ButtonView button
        , com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventDistributionView distribution
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.ImageView partnerImage
        , android.widget.LinearLayout partnerLayout
        , android.widget.TextView amount
        , android.widget.TextView timer
        , android.widget.TextView status
        , android.widget.LinearLayout bottomBar
    ) {
        // The base constructor runs first, then each field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        // This root field is an inner LinearLayout, not _root. In the Impl it comes from slot 5,
        // while _root is the layout's root view in slot 0.
        this.root = root;
        this.title = title;
        this.contentFrame = contentFrame;
        // The Impl fills headerImage from slot 1, and it is the only field here that its
        // executeBindings writes, loading the event's background image URL into it.
        this.headerImage = headerImage;
        this.container = container;
        this.footer = footer;
        this.subtitle = subtitle;
        this.refreshLayout = refreshLayout;
        this.currency = currency;
        this.button = button;
        this.distribution = distribution;
        this.scrollView = scrollView;
        this.partnerImage = partnerImage;
        this.partnerLayout = partnerLayout;
        this.amount = amount;
        this.timer = timer;
        this.status = status;
        this.bottomBar = bottomBar;
    }
}
