/*
 * Stores the views of a league standings layout, including tabs, a discrete scroll carousel, a
 * partner view, a standing view and a list. Each is passed once to the constructor and kept final.
 * rootView and visible are bindable, but nothing here assigns them, so both start null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.league.LeagueStandingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.TabsView;
import com.syvaza.arc8.android.app.ui.view.common.TitleWithTextOnOneLineView;
import com.syvaza.arc8.android.app.ui.view.partner.Partner2View;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * visible is a boxed Boolean, so it may be null as well as true or false. Readers must handle all
 * three.
 */
public abstract class LeagueStandingBinding extends ViewDataBinding {
    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final DiscreteScrollView carousel;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final Partner2View partnerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A bindable View holder that starts null; no member of this class writes it.
     */
    @Bindable
    protected View rootView;

    @Bindable
    protected Boolean visible;

    @NonNull
    public final LeagueStandingView standingView;

    @NonNull
    public final TabsView tabs;

    @NonNull
    public final TitleWithTextOnOneLineView titleView;

    /**
     * The nine view arguments have distinct declared types, so swapping two fails to compile
     * unless one type is a subtype of the other. Order still fixes the mapping: recyclerView2,
     * then titleView, actionButton, container, standingView, carousel, partnerView, logo and tabs.
     */
    protected LeagueStandingBinding(Object obj, View view, int i, RecyclerView recyclerView2, TitleWithTextOnOneLineView titleWithTextOnOneLineView, ButtonView buttonView, LinearLayout linearLayout, LeagueStandingView leagueStandingView, DiscreteScrollView discreteScrollView, Partner2View partner2View, ImageView imageView, TabsView tabsView) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.titleView = titleWithTextOnOneLineView;
        this.actionButton = buttonView;
        this.container = linearLayout;
        this.standingView = leagueStandingView;
        this.carousel = discreteScrollView;
        this.partnerView = partner2View;
        this.logo = imageView;
        this.tabs = tabsView;
    }
}
