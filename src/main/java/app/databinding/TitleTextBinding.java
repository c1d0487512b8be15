/*
 * Binds a title text inside a linear container. It writes the title string to the TextView
 * whenever setTitle or invalidateAll marks the binding dirty. With no id map, both views are
 * located purely through their layout tags, and those tags are cleared after mapping. setTitle
 * stores the text on the StringLinearBinding parent, sets bit 0x1, notifies property 3 and
 * requests a rebind. The content view variable is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleTextBinding extends StringLinearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.TextView titleText;
    // dirty flag
    private  long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        // A null id map means mapBindings resolves slot 0, the container passed to the parent, and
        // slot 1, the title, from layout tags alone.
        sViewsWithIds = null;
    }

    public TitleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.titleText = (android.widget.TextView) bindings[1];
        // Both views were found by tag, so both tags are cleared.
        this.titleText.setTag(null);
        this.container.setTag(null);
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
            setTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setContentView((android.view.View) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // The title lives in the parent's text field, which executeBindings reads back.
        this.text = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setContentView(@Nullable View ContentView) {
        this.boundView = ContentView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so a setTitle that arrives during
            // the bind leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.text;
        // Runs on bit 0x1 or 0x4. For example, setTitle after a bind gives flags 0x1, and 0x1 &
        // 0x5 = 1, so the text is rewritten; a null title is written as null.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
