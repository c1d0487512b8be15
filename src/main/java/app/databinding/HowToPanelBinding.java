/*
 * Binds a how-to panel. setPanelData stores the data, marks it dirty and requests a rebind, and
 * executeBindings later writes the data's title into the title text view. The image view is found
 * by id and handed to the base, while the root layout and the title view are found by tag. The
 * anchor view is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.common.HowToPanelData;

public class HowToPanelBinding extends HowToBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // R.id.image maps to slot 2. Slots 0 and 1 have no entry and are found through layout
        // tags.
        HowToPanelBinding.viewsWithIds.put(R.id.image, 2);
    }

    private long dirtyFlags;
    private final LinearLayout panelLayout;
    private final TextView titleView;

    public HowToPanelBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, HowToPanelBinding.includedLayouts, HowToPanelBinding.viewsWithIds));
    }

    private HowToPanelBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (ImageView) array[2]);
        // Overwritten at once by invalidateAll, so a fresh binding starts with only bit 0x4
        // pending.
        this.dirtyFlags = -1L;
        this.panelLayout = (LinearLayout) array[0];
        this.panelLayout.setTag(null);
        this.titleView = (TextView) array[1];
        this.titleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void setPanelData(final HowToPanelData howToData) {
        this.howToData = howToData;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so a setter racing with this pass is either included here
        // or marks the flags again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HowToPanelData howToData = this.howToData;
        String title = null;
        // Mask 0x5 covers bit 0x1 from setPanelData and bit 0x4 from invalidateAll. With null data
        // the title stays null, and the text is set to null.
        if ((dirtyFlags & 0x5L) != 0x0L && howToData != null) {
            title = howToData.getTitle();
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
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
        // Id 3 takes the panel data and id 4 the anchor. Any other id returns false.
        if (3 == variableId) {
            this.setPanelData((HowToPanelData)variable);
        }
        else if (4 == variableId) {
            this.setAnchorView((View)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public void setAnchorView(final View view) {
        this.anchor = view;
    }
}
