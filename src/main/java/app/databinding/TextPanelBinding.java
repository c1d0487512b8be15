/*
 * Binds one string into a text view inside a LinearLayout. setSubtitle stores the string in the
 * base's title field, marks it dirty and requests a rebind, and executeBindings writes it to
 * textView. The root LinearLayout in slot 0 becomes the base's container and the text view is slot
 * 1. Both are found by tag, since there is no id map.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextPanelBinding extends ContainerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final TextView textView;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public TextPanelBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, TextPanelBinding.includedLayouts, TextPanelBinding.viewsWithIds));
    }

    private TextPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (LinearLayout)array[0]);
        // Overwritten by invalidateAll, so only bit 0x4 is pending at first. Bit 0x1 comes later
        // from setSubtitle.
        this.dirtyFlags = -1L;
        this.textView = (TextView) array[1];
        this.textView.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setSubtitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.title;
        // Mask 0x5 accepts either source. After setSubtitle("Hi") the flags are 0x1 and the text
        // becomes "Hi". On a fresh binding the flags are 0x4, and the current title is written,
        // which may be null.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Id 4 goes to setTargetView, which only stores the anchor. Ids other than 3 and 4 return
        // false.
        if (3 == variableId) {
            this.setSubtitle((String)variable);
        }
        else if (4 == variableId) {
            this.setTargetView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }


    public void setTargetView(final View view) {
        this.anchor = view;
    }
}
