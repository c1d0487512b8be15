/*
 * Concrete binding for the monster web layout. The public constructor calls mapBindings to collect
 * five slots from the view tree. The private constructor then passes slots 1 to 4 to the base
 * class and keeps slot 0, a ConstraintLayout, as the root. setVariable routes two variable ids to
 * setMonster and setWebOptions, which only store the values. executeBindings writes no view and
 * just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MonsterFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.game.MonsterWebView;
import app.viewmodel.MonsterEvolutionPresenter;
import com.syvaza.arc8.android.app.R;

public class MonsterWebBindingImpl extends MonsterWebBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is keyed by R.id.webView and becomes webView. Slots 2, 3 and 4 become
        // recyclerView, container and loadingView, as the private constructor casts them.
        sparseIntArray.put(R.id.webView, 1);
        sViewsWithIds.put(2131362758, 2);
        sViewsWithIds.put(2131362429, 3);
        sViewsWithIds.put(2131362766, 4);
    }

    public MonsterWebBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the dirty value used here. After construction, hasPendingBindings returns true
            // until executeBindings sets the flags back to 0.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Variable id 6 goes to setMonster and id 2 to setWebOptions, and any other id returns
        // false. A non-null value of the wrong class makes the cast throw ClassCastException.
        if (6 == i) {
            setMonster((MonsterEvolutionPresenter) obj);
        } else if (2 != i) {
            return false;
        } else {
            setWebOptions((MonsterFragment) obj);
        }
        return true;
    }

    private MonsterWebBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[3], (RecyclerView) objArr[2], (LoadingView) objArr[4], (MonsterWebView) objArr[1]);
        // -1 sets every bit for the moment. invalidateAll below replaces it with 4 and asks for a
        // rebind.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.databinding.MonsterWebBinding
    public void setWebOptions(@Nullable MonsterFragment monsterFragment) {
        // Only stores the reference. mDirtyFlags is left as is, so hasPendingBindings does not
        // change.
        this.mWebOptions = monsterFragment;
    }

    @Override // app.databinding.MonsterWebBinding
    public void setMonster(@Nullable MonsterEvolutionPresenter monsterEvolutionPresenter) {
        this.mMonster = monsterEvolutionPresenter;
    }
}
