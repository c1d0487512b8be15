/*
 * Binds a bot object to a small row layout. It shows the bot's image and name through the
 * superclass's image and title views. mapBindings fills five slots: the root and the image come
 * from tagged views, and slots 3 and 4 come from the id map. setBot stores the bot, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads the name and image URL and pushes them
 * into the views. setView only stores its argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.model.gbot.GBot;
import app.util.ViewBindings;

public class GBotInfoBinding extends GBotLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 come from this id map. Slots 0 to 2 are the root, image and title, which
        // are found by their tags instead.
        sViewsWithIds.put(2131362772, 3);
        sViewsWithIds.put(2131363361, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;

    public GBotInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Five slots: root, image, title and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GBotInfoBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvaza.arc8.android.app.ui.view.common.LockBadgeView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        // titleText is a superclass field filled from bindings[2]. Clearing its tag here keeps it
        // out of later scans, the same as the two views above.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setBot((com.syvaza.arc8.android.app.model.gbot.GBot) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBot(@Nullable com.syvaza.arc8.android.app.model.gbot.GBot Bot) {
        this.gbot = Bot;
        synchronized(this) {
            // ORs in 0x1 so a pending full-rebind bit 0x4 is kept rather than overwritten.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.rootItem = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setBot call during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GBot bot = this.gbot;
        java.lang.String name = null;
        java.lang.String imageUrl = null;

        // The mask 0x5 covers both bits. After setBot the flags are 0x1, and 0x1 & 0x5 = 1; after
        // invalidateAll they are 0x4, and 0x4 & 0x5 = 4. Either case reads the bot.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null bot leaves name and imageUrl null, and those nulls are still passed on to the
            // views below.
            if (bot != null) {
                name = bot.getName();
                imageUrl = bot.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image view and the URL go to ViewBindings.loadSizedImage along with the literal
            // 32, unchanged.
            ViewBindings.loadSizedImage(this.imageView, imageUrl, 32);
            // The TextViewBindingAdapter setter takes the nullable name.
            TextViewBindingAdapter.setText(this.titleText, name);
        }
    }

    // dirty flags: 0x1L bot changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
