/*
 * Binds the send screen for a GBot, showing its image, its name and the value of
 * getStats().getCop() as text. setBot, reached directly or through setVariable(3), ORs bit 0x1
 * into the dirty flags, notifies property 3 and requests a rebind, while invalidateAll sets bit 8.
 * executeBindings snapshots and clears the flags under the lock. If either bit is present, it
 * reads the bot once and pushes all three values to their views. The fragment (variable 2) and
 * view model (variable 6) are stored without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SendNftBindingImpl extends SendNftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps ids to slots 4 to 19. Slots 0 to 3 (root, name, cop text and nftImage) are found by
        // layout tag, which is why those four have their tags cleared below.
        sViewsWithIds.put(2131362228, 4);
        sViewsWithIds.put(2131362690, 5);
        sViewsWithIds.put(2131361911, 6);
        sViewsWithIds.put(2131362283, 7);
        sViewsWithIds.put(2131363729, 8);
        sViewsWithIds.put(2131362386, 9);
        sViewsWithIds.put(2131363450, 10);
        sViewsWithIds.put(2131363516, 11);
        sViewsWithIds.put(2131362664, 12);
        sViewsWithIds.put(2131363764, 13);
        sViewsWithIds.put(2131361912, 14);
        sViewsWithIds.put(2131362369, 15);
        sViewsWithIds.put(2131361910, 16);
        sViewsWithIds.put(2131361909, 17);
        sViewsWithIds.put(2131362232, 18);
        sViewsWithIds.put(2131362768, 19);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final TextView mCopView;

    private long mDirtyFlags = -1L;

    public SendNftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: four tag-found views and the sixteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SendNftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.FrameLayout) bindings[6]
                , (com.syvaza.arc8.android.app.ui.view.common.WalletAddressView) bindings[14]
                , (android.widget.LinearLayout) bindings[4]
                , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[18]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (com.syvaza.arc8.android.app.ui.view.common.TextWithBackgroundView) bindings[5]
                , (com.syvaza.arc8.android.app.ui.view.LoadingScreenView) bindings[19]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (android.widget.TextView) bindings[13]
        );
        this.nftImage.setTag(null);
        // initialize mRootLayout
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // initialize mNameView
        this.mNameView = (android.widget.TextView) bindings[1];
        this.mNameView.setTag(null);
        // initialize mCopView
        this.mCopView = (android.widget.TextView) bindings[2];
        this.mCopView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 means a full refresh and falls inside the 0x9 mask, so a full pass rewrites
            // all three views.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setBot((com.syvaza.arc8.android.app.model.gbot.GBot) variable);
        } else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.SendNFTFragment) variable);
        } else if (6 == variableId) {
            setVm((app.viewmodel.SendNftViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBot(@Nullable com.syvaza.arc8.android.app.model.gbot.GBot Bot) {
        this.bot = Bot;
        synchronized (this) {
            // Bit 0x1 records the bot change. OR-ing under the lock keeps any other bits already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.SendNFTFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public void setVm(@Nullable app.viewmodel.SendNftViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing in one locked step means a bit set by a setter after this line
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.model.gbot.GBot botLocal = bot;

        java.lang.String stringValueOfBotGetStatsGetCop1JavaLangString = null;
        // Defaults to 0, so with a null bot or null stats the cop view shows "0" rather than being
        // cleared.
        int botGetStatsGetCop1 = 0;
        java.lang.String botGetImageUrlJavaLangObjectNull = null;
        java.lang.String botGetNameJavaLangObjectNull = null;
        com.syvaza.arc8.android.app.model.gbot.GBotStats botGetStats1 = null;

        if ((dirtyFlags & 0x9L) != 0) {

                if (botLocal != null) {
                    // read bot.getStats()
                    botGetStats1 = botLocal.getStats();
                    // read bot.getImageUrl()
                    botGetImageUrlJavaLangObjectNull = botLocal.getImageUrl();
                    // read bot.getName()
                    botGetNameJavaLangObjectNull = botLocal.getName();
                }

                // Checked separately because a non-null bot can still return null stats.
                if (botGetStats1 != null) {
                    // read bot.getStats().getCop()
                    botGetStatsGetCop1 = botGetStats1.getCop();
                }

                // read String.valueOf(bot.getStats().getCop())
                stringValueOfBotGetStatsGetCop1JavaLangString = java.lang.String.valueOf(botGetStatsGetCop1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // For example, a bot whose getCop() returns 12 gets its name set, its image URL loaded
            // and "12" written. A null bot passes null to the image and name views but "0" to the
            // cop view.
            app.util.ViewBindings.loadImage(this.nftImage, botGetImageUrlJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, botGetNameJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCopView, stringValueOfBotGetStatsGetCop1JavaLangString);
        }
    }
}
