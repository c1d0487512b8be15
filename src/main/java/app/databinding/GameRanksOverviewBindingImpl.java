/*
 * Locates a root FrameLayout plus a SwipeRefreshLayout, a title TextView, an info LinearLayout and
 * a LoadingView, and hands those four to the base class. The root stays in a private field. The
 * fragment and view model setters only store their arguments, and executeBindings only resets the
 * dirty bits. Once the views are located, no binding pass writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.GameRanksOverviewFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import app.viewmodel.GameSkillViewModel;

public class GameRanksOverviewBindingImpl extends GameRanksOverviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array for views that mapBindings finds by id rather
    // than by binding tag. Slots 1 to 4 come from here, and slot 0 is the tagged root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362722, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.infoLayout, 3);
    sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.loadingView, 4);
  }

  @NonNull
  private final FrameLayout rootLayout2;

  private long dirtyFlags = -1L;

  public GameRanksOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 sizes the array: one root slot plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GameRanksOverviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, which differs from slot order:
    // 3, 1, 4, then 2.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3]
        , (SwipeRefreshLayout) bindings[1]
        , (LoadingView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootLayout2 = (FrameLayout) bindings[0];
    this.rootLayout2.setTag(null);

        setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only ids 6 and 2 are recognised. Any other id returns false, and a non-null value of the
      // wrong type fails at the cast.
      if (6 == variableId) {
        setViewModel((GameSkillViewModel) variable);
      }
      else if (2 == variableId) {
        setFragment((GameRanksOverviewFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable GameRanksOverviewFragment Fragment) {
    // Stores only. No dirty bit, notification or rebind follows, so setting a new fragment leaves
    // the views as they are.
    this.fragment = Fragment;
  }
  @Override
  public void setViewModel(@Nullable GameSkillViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
