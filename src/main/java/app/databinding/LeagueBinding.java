/*
 * Connects a league layout with ten slots to the LeagueStandingBinding base. mapBindings gathers a
 * LinearLayout root and nine id-matched views. The constructor passes the nine views to the
 * superclass in its parameter order, keeps the root, clears its tag and queues a rebind.
 * setVariable accepts a Boolean and a header view and stores them in inherited fields.
 * executeBindings reads neither and only resets dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LeagueBinding extends LeagueStandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 9. Slot 0 is the root, so it is not listed.
        sViewsWithIds.put(2131363515, 1);
        // This id also fills slot 1 in InGameCurrenciesRowBindingImpl. Slot numbers are per layout, not per id.
        sViewsWithIds.put(2131362758, 2);
        sViewsWithIds.put(2131363702, 3);
        sViewsWithIds.put(2131363222, 4);
        sViewsWithIds.put(2131362734, 5);
        sViewsWithIds.put(2131362662, 6);
        sViewsWithIds.put(2131362731, 7);
        sViewsWithIds.put(2131362606, 8);
        // Slot 9 is the last, so the array holds 10 entries.
        sViewsWithIds.put(2131362605, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public LeagueBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 10 is the root plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LeagueBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 declares no observable local fields. The order is the superclass's: slot 9 comes
        // first and slot 1 is eighth. The cast on slot 2 requires a DiscreteScrollView there, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.syvaza.arc8.android.app.ui.view.common.TitleWithTextOnOneLineView) bindings[8]
            , (com.syvaza.arc8.android.app.ui.view.common.ButtonView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.syvaza.arc8.android.app.ui.league.LeagueStandingView) bindings[5]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[2]
            , (com.syvaza.arc8.android.app.ui.view.partner.Partner2View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.syvaza.arc8.android.app.ui.view.common.TabsView) bindings[3]
            );
        // The root is not passed to the superclass and is held in this field instead.
        this.root = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.root.setTag(null);
        this.setRootTag(root);
        // The flags go from -1 to 0x4, and the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the flags end up exactly 0x4.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flags mean a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 carries the Boolean and id 4 the header view. Other ids return false and change
        // nothing.
        if (3 == variableId) {
            setShowStandings((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setHeaderView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowStandings(@Nullable final java.lang.Boolean ShowStandings) {
        // The value is stored in the inherited visible field, with no rebind requested.
        this.visible = ShowStandings;
    }

    public void setHeaderView(@Nullable final android.view.View HeaderView) {
        // The header view goes into the inherited rootView field.
        this.rootView = HeaderView;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from variables; only the dirty flags are cleared
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With zero local fields there is nothing to observe.
        return false;
    }
}
