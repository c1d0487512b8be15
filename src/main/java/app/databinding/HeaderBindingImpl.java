/*
 * Writes a HeaderData's title and subtitle into two text views through a dirty-bit scheme. The
 * constructor maps three view slots, clears the layout tags and calls invalidateAll. Each setter
 * records a bit and requests a rebind. executeBindings later takes and clears the bits under the
 * lock, and it writes text only when the header bit 0x1 or the full-rebind bit 0x4 is set. The
 * view variable is stored and flagged but never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.common.HeaderData;

/**
 * Binds layout_title_and_subtitle_row: writes the title and subtitle of the HeaderData;
 * TitleAndSubtitleViewType only hides an empty subtitle.
 */
public class HeaderBindingImpl extends HeaderBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the subtitle, found by id. Slot 1, the title, has no entry here, so it is
        // found by its layout tag.
        sViewsWithIds.put(R.id.subtitle, 2);
    }
    private final android.widget.TextView subtitleLabel;

    public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.subtitleLabel = (android.widget.TextView) bindings[2];
        // The layout tags have done their work: clear them, then mark the root as bound.
        root.setTag(null);
        ((View) bindings[1]).setTag(null);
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
        if (3 == variableId) {
            setHeaderData((HeaderData) variable);
        } else if (4 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHeaderData(HeaderData headerDataValue) {
        this.headerData = headerDataValue;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 passes for a header change or a full rebind but not for a view-only change.
        // setView gives 0x2, and 0x2 & 0x5 is 0, so the text stays as it was. A null header sends
        // null to both views.
        if ((dirtyFlags & 0x5L) != 0) {
            HeaderData header = this.headerData;
            String title = header != null ? header.getTitle() : null;
            String subtitle = header != null ? header.getSubtitle() : null;
            TextViewBindingAdapter.setText(this.titleLabel, title);
            TextViewBindingAdapter.setText(this.subtitleLabel, subtitle);
        }
    }

    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll, and
     * each executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
