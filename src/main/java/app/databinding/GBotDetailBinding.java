/*
 * Holds every view of a bot detail screen, from stat panels and images to a video, a
 * swipe-to-refresh container and an action button. It also has two bindable variables, a
 * GBotDetailFragment and an NftDetailViewModel. The constructor receives 32 views in one
 * positional list and stores each in a final field. The getters return the variables as stored,
 * and the abstract setters leave it to a subclass how a new fragment or model is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.GBotDetailFragment;
import com.syvaza.arc8.android.app.ui.view.GBotMainStatView;
import com.syvaza.arc8.android.app.ui.view.GBotSecondaryStatsView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.LockBadgeView;
import com.syvaza.arc8.android.app.ui.view.common.SwitchIconsView;
import com.syvaza.arc8.android.app.ui.view.gbot.GBotProfileImageView;
import com.syvaza.arc8.android.app.ui.view.gbot.GBotUtilityPanelView;
import app.viewmodel.NftDetailViewModel;

public abstract class GBotDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;

    @NonNull
    public final ConstraintLayout mediaLayout;

    @NonNull
    public final GBotMainStatView mainStats;

    @NonNull
    public final ImageView collectionImage;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final LinearLayout coresLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView profileFrame;

    @NonNull
    public final ImageView frame;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ButtonView actionButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final VideoView video;

    /**
     * Starts null; getFragment returns whatever setFragment in a subclass stored, or null before
     * that.
     */
    @Bindable
    protected GBotDetailFragment fragment;

    @NonNull
    public final SwitchIconsView switchIcons;

    /**
     * Starts null as well; getModel returns null until a model has been stored.
     */
    @Bindable
    protected NftDetailViewModel model;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final GBotSecondaryStatsView secondaryStats;

    @NonNull
    public final GBotMainStatView mainStatsExtra;

    @NonNull
    public final GBotProfileImageView profileImageView;

    @NonNull
    public final LockBadgeView lockBadge;

    @NonNull
    public final GBotUtilityPanelView utilityPanel;

    @NonNull
    public final GBotMainStatView secondaryMainStats;

    @NonNull
    public final ImageView refreshIcon;

    /**
     * The list is positional and heavily same-typed: six TextViews, nine ImageViews, three
     * GBotMainStatViews and three LinearLayouts. Swapping two arguments of the same type still
     * compiles and binds the wrong views.
     */
    protected GBotDetailBinding(Object obj, View view, int i, TextView textView, GBotMainStatView gBotMainStatView, ImageView imageView, TextView textView2, TextView textView3, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, TextView textView4, LinearLayout linearLayout2, GBotMainStatView gBotMainStatView2, RecyclerView recyclerView, GBotUtilityPanelView gBotUtilityPanelView, GBotMainStatView gBotMainStatView3, ImageView imageView7, SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout, LockBadgeView lockBadgeView, TextView textView5, TextView textView6, LinearLayout linearLayout3, ImageView imageView8, GBotProfileImageView gBotProfileImageView, ImageView imageView9, GBotSecondaryStatsView gBotSecondaryStatsView, ButtonView buttonView, SwitchIconsView switchIconsView, VideoView videoView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        // TextView mapping: textView is nameText, textView2 levelText, textView3 rankText,
        // textView4 statusText, textView5 valueText and textView6 labelText.
        this.nameText = textView;
        // GBotMainStatView mapping: gBotMainStatView is mainStats, gBotMainStatView2
        // secondaryMainStats and gBotMainStatView3 mainStatsExtra.
        this.mainStats = gBotMainStatView;
        this.collectionImage = imageView;
        this.levelText = textView2;
        this.rankText = textView3;
        // LinearLayout mapping: linearLayout is statsLayout, linearLayout2 coresLayout and
        // linearLayout3 footer.
        this.statsLayout = linearLayout;
        // ImageView order: imageView is collectionImage, imageView2 image, imageView3 background,
        // imageView4 frame, imageView5 badge, imageView6 overlay, imageView7 refreshIcon,
        // imageView8 logo, imageView9 profileFrame.
        this.image = imageView2;
        this.background = imageView3;
        this.frame = imageView4;
        this.badge = imageView5;
        this.overlay = imageView6;
        this.statusText = textView4;
        this.coresLayout = linearLayout2;
        this.secondaryMainStats = gBotMainStatView2;
        this.list = recyclerView;
        this.utilityPanel = gBotUtilityPanelView;
        this.mainStatsExtra = gBotMainStatView3;
        this.refreshIcon = imageView7;
        // swipeRefreshLayout becomes swipeRefresh and frameLayout becomes container. Each is the
        // only argument of its declared type.
        this.swipeRefresh = swipeRefreshLayout;
        this.container = frameLayout;
        this.lockBadge = lockBadgeView;
        this.valueText = textView5;
        this.labelText = textView6;
        this.footer = linearLayout3;
        this.logo = imageView8;
        this.profileImageView = gBotProfileImageView;
        this.profileFrame = imageView9;
        this.secondaryStats = gBotSecondaryStatsView;
        this.actionButton = buttonView;
        this.switchIcons = switchIconsView;
        this.video = videoView;
        // constraintLayout, the last argument, becomes mediaLayout, just as videoView becomes
        // video.
        this.mediaLayout = constraintLayout;
    }

    public GBotDetailFragment getFragment() {
        return fragment;
    }

    /**
     * Abstract: the concrete binding supplies how the fragment is stored and what, if anything,
     * else happens.
     */
    public abstract void setFragment(GBotDetailFragment gBotDetailFragment);

    public NftDetailViewModel getModel() {
        return model;
    }

    /**
     * Abstract like setFragment; getModel reads back the field that the implementation writes.
     */
    public abstract void setModel(NftDetailViewModel nftDetailViewModel);
}
