/*
 * Binds a monster object to a list item that shows its image and name. mapBindings fills four
 * slots: the root, the name text and the image come from tagged views, and the badge layout comes
 * from the id map at slot 3. setMonster stores the monster, sets dirty bit 0x1, notifies property
 * 3 and requests a rebind. executeBindings then copies the name and image URL into the views.
 * setView only stores its argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvaza.arc8.android.app.model.monster.Monster;
import app.util.ViewBindings;

public class MonsterItemBinding extends MonsterLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the badge is mapped by id. Slots 1 and 2 hold the name text and the image, which
        // are located by their tags.
        sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.badge, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;

    public MonsterItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Four slots: root, name text, image and badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MonsterItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The image view is kept privately because executeBindings loads into it but the
        // superclass constructor does not take it.
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.nameText.setTag(null);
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
            setMonster((com.syvaza.arc8.android.app.model.monster.Monster) variable);
        }
        else if (4 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMonster(@Nullable com.syvaza.arc8.android.app.model.monster.Monster Monster) {
        this.monster = Monster;
        synchronized(this) {
            // ORs in 0x1 so that a pending 0x4 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it here, so several setter calls can be
        // applied in one pass.
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.container = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock. Changes made after this point set new bits and
            // lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Monster monsterValue = this.monster;
        java.lang.String name = null;
        java.lang.String imageUrl = null;

        // 0x5 is the change bit 0x1 plus the full-rebind bit 0x4. Flags of 0x0 skip this work, and
        // 0x1 or 0x4 both enter.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null monster leaves both strings null, so the views are set from null values.
            if (monsterValue != null) {
                name = monsterValue.getName();
                imageUrl = monsterValue.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Unlike the bot row, this row passes no size and uses ViewBindings.loadImage with
            // only the view and URL.
            ViewBindings.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    // dirty flags: 0x1L monster changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
