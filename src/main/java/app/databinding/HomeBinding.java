/*
 * Binds a screen layout of 48 views, of which only the content container takes a bound value. That
 * value is padding derived from the fragment's context. The constructor finds every view once,
 * hands 46 of them to the superclass and keeps the two containers at slots 0 and 1 itself.
 * setFragment stores the fragment, sets a dirty bit and requests a rebind, while setModel only
 * stores the view model. executeBindings then reads and clears the dirty flags under the lock and
 * passes the fragment's context to app.util.ViewBindings.applyPadding for the content container.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.navigation.MonsterHomeFragment;
import app.viewmodel.InventoryViewModel;

public class HomeBinding extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view id to its slot in the bindings array, covering slots 2 to 47;
        // slots 0 and 1 are absent because they are the two containers found by their tags and
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363017, 2);
        sViewsWithIds.put(2131362570, 3);
        sViewsWithIds.put(2131363659, 4);
        sViewsWithIds.put(2131363223, 5);
        sViewsWithIds.put(2131362998, 6);
        sViewsWithIds.put(2131363099, 7);
        sViewsWithIds.put(2131361886, 8);
        sViewsWithIds.put(2131361888, 9);
        sViewsWithIds.put(2131362999, 10);
        sViewsWithIds.put(2131363524, 11);
        sViewsWithIds.put(2131363034, 12);
        sViewsWithIds.put(2131363138, 13);
        sViewsWithIds.put(2131362692, 14);
        sViewsWithIds.put(2131363040, 15);
        sViewsWithIds.put(2131363039, 16);
        sViewsWithIds.put(2131363041, 17);
        sViewsWithIds.put(2131363494, 18);
        sViewsWithIds.put(2131362135, 19);
        sViewsWithIds.put(2131362136, 20);
        sViewsWithIds.put(2131362134, 21);
        sViewsWithIds.put(2131363492, 22);
        sViewsWithIds.put(2131363030, 23);
        sViewsWithIds.put(2131363612, 24);
        sViewsWithIds.put(2131363439, 25);
        sViewsWithIds.put(2131362668, 26);
        sViewsWithIds.put(2131363023, 27);
        sViewsWithIds.put(2131363037, 28);
        sViewsWithIds.put(2131362557, 29);
        sViewsWithIds.put(2131362558, 30);
        sViewsWithIds.put(2131362325, 31);
        sViewsWithIds.put(2131362421, 32);
        sViewsWithIds.put(2131362422, 33);
        sViewsWithIds.put(2131363002, 34);
        sViewsWithIds.put(2131363145, 35);
        sViewsWithIds.put(2131363146, 36);
        sViewsWithIds.put(2131362152, 37);
        sViewsWithIds.put(2131363028, 38);
        sViewsWithIds.put(2131362613, 39);
        sViewsWithIds.put(2131362612, 40);
        sViewsWithIds.put(2131362259, 41);
        sViewsWithIds.put(2131362212, 42);
        sViewsWithIds.put(2131363008, 43);
        sViewsWithIds.put(2131363009, 44);
        sViewsWithIds.put(2131362808, 45);
        sViewsWithIds.put(2131362807, 46);
        sViewsWithIds.put(2131362768, 47);
    }
    // views
    private final android.widget.FrameLayout rootContainer;
    /**
     * This container is the only view the binding pass writes to; it receives the padding in
     * executeBindings.
     */
    private final android.widget.FrameLayout contentContainer;
    // variables
    private long mDirtyFlags = -1L;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 48 must be one more than the highest slot in the table (47), or mapBindings
        // has no place for the last view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the superclass constructor's parameters, not the slot
        // order; each cast must match the view type at that slot, or a ClassCastException is
        // thrown at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[37]
            , (android.widget.FrameLayout) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.view.View) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.FrameLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (com.syvaza.arc8.android.app.ui.view.LoadingView) bindings[47]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (com.syvaza.arc8.android.app.ui.view.mining.MiningInfoView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[43]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[44]
            , (android.widget.ImageView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.common.EnergyView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (com.syvaza.arc8.android.app.ui.view.monster.MonsterProgressView) bindings[28]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[4]
            );
        // The two containers at slots 0 and 1 are held here rather than in the superclass, since
        // only this class uses them.
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.contentContainer = (android.widget.FrameLayout) bindings[1];
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the content container gets its padding even before any
        // fragment is set (with a null context).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x5 = 0x4, which is nonzero, so a full invalidate always reapplies the
                // padding.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 carries the fragment and id 6 the view model; any other id is rejected
        // with false.
        if (2 == variableId) {
            setFragment((MonsterHomeFragment) variable);
        }
        else if (6 == variableId) {
            setModel((InventoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(MonsterHomeFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed, and it falls inside the 0x5 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setModel(InventoryViewModel ViewModel) {
        // Stores the view model only, with no dirty bit or rebind, since no binding expression
        // reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setFragment call during this pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context fragmentContext = null;
        if ((dirtyFlags & 0x5L) != 0) {

                // With no fragment set, fragmentContext stays null and is passed to applyPadding
                // as null.
                if (fragment != null) {
                    fragmentContext = fragment.getContext();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on the first bind and after each setFragment, because both set a bit inside
            // 0x5.
            app.util.ViewBindings.applyPadding(this.contentContainer, fragmentContext);
        }
    }
}
