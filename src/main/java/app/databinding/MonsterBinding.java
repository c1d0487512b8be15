/*
 * Binds a monster layout of 21 views, of which only the image reflects data: it loads the
 * monster's image URL into monsterImage. Setting a monster through setMonster or setVariable(3)
 * ORs bit 0x1 into the dirty flags, notifies property 3 and requests a rebind, while invalidateAll
 * sets bit 4 instead. executeBindings snapshots and clears the flags under the lock, then rebinds
 * the image whenever bit 0x1 or 4 is present. A view given as variable 4 is stored but never marks
 * anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class MonsterBinding extends MonsterBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots 2 to 20. Slots 0 and 1, the root and monsterImage, are found by
        // layout tag instead, which is why only those two get setTag(null) below.
        sViewsWithIds.put(2131363138, 2);
        sViewsWithIds.put(2131361886, 3);
        sViewsWithIds.put(2131363032, 4);
        sViewsWithIds.put(2131363039, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(2131363023, 7);
        sViewsWithIds.put(2131363020, 8);
        sViewsWithIds.put(2131363021, 9);
        sViewsWithIds.put(2131363018, 10);
        sViewsWithIds.put(2131363019, 11);
        sViewsWithIds.put(2131362997, 12);
        sViewsWithIds.put(2131362992, 13);
        sViewsWithIds.put(2131363801, 14);
        sViewsWithIds.put(2131361896, 15);
        sViewsWithIds.put(2131361887, 16);
        sViewsWithIds.put(2131361888, 17);
        sViewsWithIds.put(2131363000, 18);
        sViewsWithIds.put(2131363001, 19);
        sViewsWithIds.put(2131362994, 20);
    }

    private long mDirtyFlags = -1L;

    public MonsterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: one for each tag-found view plus one for each id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MonsterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (com.syvaza.arc8.android.app.ui.view.common.EnergyView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[14]
        );
        // Clears the tags that were used to find these two views during mapping.
        this.monsterImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone stands for a full refresh. It falls inside the 0x5 mask in
            // executeBindings, so the image is rebound.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setMonster((com.syvaza.arc8.android.app.model.monster.Monster) variable);
        } else if (4 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMonster(@Nullable com.syvaza.arc8.android.app.model.monster.Monster Monster) {
        this.monster = Monster;
        synchronized (this) {
            // Bit 0x1 marks the monster as changed. The lock keeps this OR from being lost against
            // the snapshot-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setView(@Nullable android.view.View View) {
        this.view = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter that runs after this point
            // leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syvaza.arc8.android.app.model.monster.Monster monsterJavaLangObjectNull = monster;

        java.lang.String monsterGetImageUrlJavaLangObjectNull = null;

        // 0x5 covers bit 0x1 from setMonster and bit 4 from invalidateAll. For example, flags 1
        // give 1 & 5 = 1, so the image is reloaded, while flags 0 skip everything.
        if ((dirtyFlags & 0x5L) != 0) {
                if (monsterJavaLangObjectNull != null) {
                    // read monster.getImageUrl()
                    monsterGetImageUrlJavaLangObjectNull = monsterJavaLangObjectNull.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null monster the URL stays null, and loadImage is still called with it.
            app.util.ViewBindings.loadImage(this.monsterImage, monsterGetImageUrlJavaLangObjectNull);
        }
    }
}
