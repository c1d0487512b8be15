/*
 * Binds one string to a text view inside a container. setValue (or setVariable id 3) stores the
 * string in the inherited mTitle, sets bit 0x1 and requests a rebind. executeBindings writes it to
 * valueText when bit 0x1 or the invalidateAll bit 0x4 is set. The constructor maps two views and
 * passes none to StringBinding, keeping both here. setHeader only stores its view and marks
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ValueTextBinding extends StringBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout container;
    private final TextView valueText;

    public ValueTextBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: slot 0 is the container and slot 1 the value text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ValueTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setValue(String Value) {
        this.mTitle = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked block keeps a bit set during this pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleValue = null;
        titleValue = mTitle;
        // 0x5 is 0x1 | 0x4: after setValue alone, 0x1 & 0x5 is 1 and the text is written, and a
        // null value is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, titleValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a String throws ClassCastException; null passes and stores a null
        // value.
        if (3 == variableId) {
            setValue((String) variable);
        }
        else if (4 == variableId) {
            setHeader((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Stores into the inherited mHeader only, with no dirty bit and no rebind.
     */
    public void setHeader(View Header) {
        this.mHeader = Header;
    }
}
