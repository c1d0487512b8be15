/*
 * Top-up payment screen binding with no expressions to evaluate. The constructor casts thirteen
 * mapped views: slot 0 is kept privately as the root frame, and slots 1 to 12 go to
 * TopUpArc8PayBinding in its own parameter order. It then invalidates. setFragment and
 * setViewModel only store their values, and executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.TopUpArc8PayFragment;
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import app.viewmodel.TopUpViewModel;

public class TopUpPayBinding extends TopUpArc8PayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key maps to one slot from 1 to 12, which mapBindings fills with the matching view.
        // Slot 0 comes from the root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362228, 1);
        sViewsWithIds.put(2131361964, 2);
        sViewsWithIds.put(2131362153, 3);
        sViewsWithIds.put(2131363780, 4);
        sViewsWithIds.put(2131362370, 5);
        sViewsWithIds.put(2131362835, 6);
        sViewsWithIds.put(2131362014, 7);
        sViewsWithIds.put(2131362013, 8);
        sViewsWithIds.put(2131362493, 9);
        sViewsWithIds.put(2131362415, 10);
        sViewsWithIds.put(2131362232, 11);
        sViewsWithIds.put(2131362768, 12);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public TopUpPayBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one more than the highest slot listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds ));
    }
    private TopUpPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order; for example slot 2 comes first and slot 1 fifth,
        // as the NestedScrollView. Any change to the superclass parameters must be matched here.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[1]
            , (ButtonView) bindings[11]
            , (ImageView) bindings[5]
            , (EnterNumbersView) bindings[10]
            , (TextView) bindings[9]
            , (LoadingView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 value only keeps hasPendingBindings true until the first pass clears it.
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
        // Id 2 casts to the fragment type and id 6 to TopUpViewModel. A mismatched value throws
        // ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setFragment((com.syvaza.arc8.android.app.ui.fragment.TopUpArc8PayFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((TopUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(TopUpArc8PayFragment Fragment) {
        // Neither setter marks the binding dirty or requests a rebind, since executeBindings reads
        // neither value.
        this.fragment = Fragment;
    }
    @Override
    public void setViewModel(TopUpViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No flag bits are read because nothing is bound, so zeroing them is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
