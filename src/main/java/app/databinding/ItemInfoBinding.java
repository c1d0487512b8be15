/*
 * Holds a LeagueRank and a view for a row of five tagged views without writing either one into the
 * views. The constructor maps six slots, passes slots 1 to 5 to the superclass in order and clears
 * every tag. The setters set bit 0x1 or 0x2, notify listeners and request a rebind, and
 * executeBindings only takes and clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.syvaza.arc8.android.app.R;
import league.LeagueRank;

/**
 * Binds layout_league_row to its LeagueRank; the row has no binding expressions, so the rank and
 * row view are only kept.
 */
public class ItemInfoBinding extends TokenBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty, so every slot is found by its layout tag rather than by id.
        sViewsWithIds = new SparseIntArray();
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 takes a LeagueRank and id 4 a View. A value of another type throws
        // ClassCastException on the cast, and any other id returns false without storing anything.
        if (3 == variableId) {
            setViewModel((LeagueRank) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LeagueRank viewModelValue) {
        this.viewModel = viewModelValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setView(View viewValue) {
        this.view = viewValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a bit set after the copy is kept for the next
        // pass. Once this runs, hasPendingBindings returns false until a setter or invalidateAll
        // sets a bit again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
