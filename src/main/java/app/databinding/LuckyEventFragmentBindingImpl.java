/*
 * Binds the lucky event screen. mapBindings fills twenty slots from the root and the id table. The
 * constructor casts them into the superclass views and keeps the root FrameLayout and the slot-2
 * TextView itself. Only the event variable drives output: setEvent sets dirty bit 0x1 and requests
 * a rebind. executeBindings then loads the event's background image URL into headerImage and its
 * name into the slot-2 TextView. invalidateAll uses bit 0x8, so the first pass writes both views
 * even before any event is set, passing null values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LuckyEventFragmentBindingImpl extends LuckyEventFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries cover slots 3 to 19; slots 1 and 2 have no entry here, yet the constructor reads
        // both, so mapBindings fills them from their tags, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362722, 3);
        sViewsWithIds.put(2131363123, 4);
        sViewsWithIds.put(2131362228, 5);
        sViewsWithIds.put(2131362632, 6);
        sViewsWithIds.put(2131363220, 7);
        sViewsWithIds.put(2131363216, 8);
        sViewsWithIds.put(2131363221, 9);
        sViewsWithIds.put(2131363875, 10);
        sViewsWithIds.put(2131363873, 11);
        sViewsWithIds.put(2131363753, 12);
        sViewsWithIds.put(2131362802, 13);
        sViewsWithIds.put(2131362711, 14);
        sViewsWithIds.put(2131362797, 15);
        sViewsWithIds.put(2131362718, 16);
        sViewsWithIds.put(2131362719, 17);
        sViewsWithIds.put(2131362800, 18);
        sViewsWithIds.put(2131362352, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.widget.TextView mboundView2;

    public LuckyEventFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers slots 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LuckyEventFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.common.CurrencyView) bindings[15]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[18]
            , (com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventDistributionView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        // headerImage and mboundView2 are the two views this binding writes to, and their tags are
        // cleared after lookup.
        this.headerImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is tested together with 0x1 in executeBindings, so a full invalidation
                // rewrites both bound views.
                mDirtyFlags = 0x8L;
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
            setEvent((com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent) variable);
        }
        else if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.LuckyEventFragment) variable);
        }
        else if (6 == variableId) {
            setPresenter((app.viewmodel.BoostLuckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent Event) {
        // The field is written before the dirty bit is set under the lock, so a rebind that sees
        // bit 0x1 also reads this event.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of variable id 3, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.syvaza.arc8.android.app.ui.fragment.LuckyEventFragment Fragment) {
        // Stores only, with no dirty bit; executeBindings reads neither mFragment nor mPresenter.
        this.mFragment = Fragment;
    }

    @Override
    public void setPresenter(@Nullable app.viewmodel.BoostLuckViewModel Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside one lock, so a setEvent arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values stay null when event is null, so the views receive null rather than being
        // skipped.
        java.lang.String eventName = null;
        com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent event = mEvent;
        java.lang.String eventBackgroundImageUrl = null;

        // 0x1: event changed, 0x8: full rebind
        if ((dirtyFlags & 0x9L) != 0) {



                if (event != null) {
                    // read event.backgroundImageUrl
                    eventBackgroundImageUrl = event.getBackgroundImageUrl();
                    // read event.name
                    eventName = event.getName();
                }
        }
        // Same mask as above: flags 0x1 give 0x1 & 0x9 = 0x1 and both views are written, while
        // flags 0 skip the writes.
        if ((dirtyFlags & 0x9L) != 0) {

            app.util.ViewBindings.loadImage(this.headerImage, eventBackgroundImageUrl);
            // TextViewBindingAdapter.setText compares with the current text and skips the write
            // when it is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
