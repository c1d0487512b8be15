/*
 * Binds a tournament card and loads the tournament's game image into an ImageView. setTournament
 * stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings runs the image step when either bit is set. It walks from tournament to game to
 * image with null checks, so a missing tournament or game yields a null image path rather than an
 * exception. The container setter only stores its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syvaza.arc8.android.app.model.tournament.Tournament;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.TimerView;
import app.util.ViewBindings;

public class TournamentCardLayoutBindingImpl extends TournamentItemBinding {

  @Nullable

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {;

    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362139,2);
    sViewsWithIds.put(2131363679,3);
    sViewsWithIds.put(2131363753,4);
    sViewsWithIds.put(2131363356,5);
    sViewsWithIds.put(2131363246,6);
  }

  private final android.widget.FrameLayout mboundView0;

  /**
   * Slot 1, written only by executeBindings. It has no entry in sViewsWithIds and is not passed to
   * the base class.
   */
  private final android.widget.ImageView mboundView1;

  private long mDirtyFlags = -1L;

  public TournamentCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));;
  }

  private TournamentCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((android.widget.FrameLayout) bindings[2]), ((ButtonView) bindings[6]), ((android.widget.LinearLayout) bindings[5]), ((android.widget.TextView) bindings[3]), ((TimerView) bindings[4]));
    this.mboundView0 = ((android.widget.FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.mboundView1 = ((android.widget.ImageView) bindings[1]);
    this.mboundView1.setTag(null);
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
      setTournament((Tournament) variable);
    }
    else if (4 == variableId) {
      setContainer((android.view.View) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Setting 0x1 and notifying property 3, the id setVariable uses for the tournament, makes the
   * next executeBindings reload the image.
   */
  public void setTournament(@Nullable Tournament Tournament) {
    this.mTournament = Tournament;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  /**
   * Unlike setTournament, this sets no flag, so a new container alone does not trigger a rebind.
   */
  public void setContainer(@Nullable android.view.View Container) {
    this.mView = Container;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Tournament tournament = mTournament;
    java.lang.String tournamentGameImage = null;
    com.syvaza.arc8.android.app.model.game.Game tournamentGame = null;
    // The mask 0x5 covers both triggers. After invalidateAll, 0x4 & 0x5 = 4; after setTournament
    // alone, 0x1 & 0x5 = 1. Only 0x2 alone would skip loading, and no setter here sets it.
    if ((dirtyFlags & 0x5L) != 0) {
        if ((((dirtyFlags) & (0x5L)) != 0)) {
          if (tournament != null) {
              // read tournament.game
            tournamentGame = tournament.getGame();
          }
          // Checked separately, so a null tournament leaves tournamentGame null and this read is
          // skipped too.
          if (tournamentGame != null) {
              // read tournament.game.image
            tournamentGameImage = tournamentGame.getImage();
          }
        }
      // Called even when the path is null, passing null and 12 through to ViewBindings.
      ViewBindings.loadImageWithCorners(this.mboundView1, tournamentGameImage, 12);
    }
  }
}
