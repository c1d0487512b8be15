/*
 * Binds the game selection screen: a FrameLayout root, plus a SwipeRefreshLayout, RecyclerView and
 * LoadingView found by id and handed to the base class from slots 1 to 3. The presenter and
 * fragment arrive through setVariable with ids 6 and 2 and are stored as they are. After
 * invalidateAll the binding reports pending work until executeBindings clears the flags; no view
 * is written during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.SelectGameFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import app.viewmodel.GamesViewModel;

public class SelectGameLayoutBindingImpl extends SelectGameFragmentBinding {

  @Nullable

  private static final IncludedLayouts sIncludes;

  /**
   * Slot numbers here must match the bindings indexes cast in the private constructor. If two were
   * swapped, a view would be cast to the wrong type and throw ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {;

    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362722,1);
    sViewsWithIds.put(2131362758,2);
    sViewsWithIds.put(2131362768,3);
  }

  private long mDirtyFlags = -1L;

  private final FrameLayout mboundView0;

  public SelectGameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));;
  }

  private SelectGameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((SwipeRefreshLayout) bindings[1]), ((RecyclerView) bindings[2]), ((LoadingView) bindings[3]));
    this.mboundView0 = ((FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, so any earlier bits are replaced by 0x4 before the rebind request.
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
    if (6 == variableId) {
      setPresenter((GamesViewModel) variable);
    }
    else if (2 == variableId) {
      setFragment((SelectGameFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable GamesViewModel Presenter) {
    this.mPresenter = Presenter;
  }
  @Override
  public void setFragment(@Nullable SelectGameFragment Fragment) {
    this.mFragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
