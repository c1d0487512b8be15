/*
 * Season progress screen binding with no expressions of its own. Construction casts ten mapped
 * views into nine superclass fields plus a private root frame, then invalidates. setFragment and
 * setViewModel store their values. executeBindings only clears mDirtyFlags, so a pass never
 * touches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.season.SeasonProgressView;
import app.viewmodel.SeasonViewModel;

public class SeasonProgressBindingImpl extends SeasonProgressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot from 1 to 9 is found by id; only slot 0, the root frame, comes from a tag.
        sViewsWithIds.put(2131362228, 1);
        sViewsWithIds.put(2131363493, 2);
        sViewsWithIds.put(2131363498, 3);
        sViewsWithIds.put(2131363495, 4);
        sViewsWithIds.put(2131363491, 5);
        sViewsWithIds.put(2131363497, 6);
        sViewsWithIds.put(2131362616, 7);
        sViewsWithIds.put(2131362615, 8);
        sViewsWithIds.put(2131362768, 9);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public SeasonProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, slots 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds ));
    }
    private SeasonProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, so a view of another type at that
        // id fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ButtonView) bindings[8]
            , (FrameLayout) bindings[7]
            , (LoadingView) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[6]
            , (SeasonProgressView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit is never tested, since executeBindings reads no flags. It only makes
                // hasPendingBindings report true until the first pass.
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
        // Ids 2 and 6 are accepted, and both setters store their value without marking anything
        // dirty. Other ids return false.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.SeasonProgressFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((SeasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(SeasonProgressFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(SeasonViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is what ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
