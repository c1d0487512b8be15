/*
 * Concrete binding for a sponsored badge. It keeps a LinearLayout (slot 0) and a TextView (slot 1)
 * whose text follows the label variable, and passes the badge view at slot 2 to the base class.
 * setLabel stores the string, sets dirty bit 0 and requests a rebind. executeBindings then copies
 * the label into the TextView when bit 0 or the full-rebind bit 2 is set. The custom view variable
 * is only stored.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class SponsoredBadgeBindingImpl extends SponsoredBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Only the badge is found by id; slots 0 and 1 are not listed here.
        viewIds.put(R.id.baseline, 2);
    }

    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.TextView textView;

    /**
     * Bit 0 marks a new label and bit 2 a full rebind; the value is -1 until the constructor's
     * invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1;

    public SponsoredBadgeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 is the array size, one more than the highest slot (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private SponsoredBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.syvaza.arc8.android.app.ui.view.common.SponsoredBadgeView) bindings[2]
        );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to setLabel and id 4 to setCustomView; other ids return false.
        if (3 == variableId) {
            setLabel((java.lang.String) variable);
        } else if (4 == variableId) {
            setCustomView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable java.lang.String label) {
        this.value = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 3, the same id that setVariable routes to setLabel.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setCustomView(@Nullable android.view.View customView) {
        // Only stores the view; no dirty bit is set and no rebind is requested.
        this.rootView = customView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the snapshot, so a label set during this pass is applied either now or by the
        // next pass that its own dirty bit triggers.
        java.lang.String label = this.value;
        // 0x5 covers bits 0 and 2. After setLabel the flags are 0x1 (1 & 5 = 1), and after
        // invalidateAll they are 0x4 (4 & 5 = 4). Either case updates the text, including with a
        // null label.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
