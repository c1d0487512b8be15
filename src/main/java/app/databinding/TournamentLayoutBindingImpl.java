/*
 * Binds the tournament screen with six views: a FrameLayout container at slot 0, plus a web view,
 * loading view, gameplay toolbar, RecyclerView and dialogs view found by id. The presenter and
 * fragment arrive through setVariable with ids 6 and 2 and are only stored. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings merely resets the flags, binding no
 * data into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.TournamentFragment;
import com.syvaza.arc8.android.app.ui.view.game.TournamentLoadingView;
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView;
import com.syvaza.arc8.android.app.ui.view.game.dialog.BattleDialogsView;
import com.syvaza.arc8.android.app.ui.view.mininGame.GameplayToolbarView;
import app.viewmodel.TournamentPresenter;
import com.syvaza.arc8.android.app.R;

public class TournamentLayoutBindingImpl extends TournamentFragmentBinding {

  @Nullable
  
  private static final IncludedLayouts sIncludes;
  
  /**
   * One key is R.id.webView and the others are literal ids. Each value is the slot the constructor
   * casts, so R.id.webView must map to 1, the UsedWebView slot.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static  {;
      
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webView,1);
    sViewsWithIds.put(2131363812,2);
    sViewsWithIds.put(2131362598,3);
    sViewsWithIds.put(2131362758,4);
    sViewsWithIds.put(2131362320,5);
  }
  
  private long mDirtyFlags = -1L;

  public TournamentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));;
  }
  
  private TournamentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((BattleDialogsView) bindings[5]), ((GameplayToolbarView) bindings[3]), ((RecyclerView) bindings[4]), ((FrameLayout) bindings[0]), ((TournamentLoadingView) bindings[2]), ((UsedWebView) bindings[1]));
    // mContainer is the root at slot 0. Its tag is cleared because it is not reached through
    // sViewsWithIds.
    this.mContainer.setTag(null);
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
    // True from construction until the first executeBindings, because invalidateAll leaves 0x4
    // set.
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
      setPresenter((TournamentPresenter) variable);
    }
    else if (2 == variableId) {
      setFragment((TournamentFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
        
  @Override
  public void setPresenter(@Nullable TournamentPresenter Presenter) {
    this.mPresenter = Presenter;
  }
  @Override
  public void setFragment(@Nullable TournamentFragment Fragment) {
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
