/*
 * Shows a Game's image in an ImageView inside a FrameLayout. setGame stores the game, sets dirty
 * bit 0x1, notifies property 3 and requests a rebind. executeBindings then takes the flags. When
 * 0x1, or the 0x4 set by invalidateAll, is present, it reads the image string and passes it with
 * the value 16 to ViewBindings.loadImageWithCorners. setAnchor only stores its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.game.Game;
import app.util.ViewBindings;

public class GameImageBinding extends GameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final ImageView image;

  private long dirtyFlags = -1L;

  public GameImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root FrameLayout and 1 for the ImageView, both found by binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);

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
      if (3 == variableId) {
        setGame((Game) variable);
      }
      else if (4 == variableId) {
        setAnchor((View) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setGame(@Nullable Game Game) {
    this.game = Game;
    // The lock pairs with the copy-and-clear in executeBindings, so this bit cannot be wiped
    // between that copy and the reset.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setAnchor(@Nullable View Anchor) {
    this.view = Anchor;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under one lock keeps any bit a setter adds while views are being
    // updated, so the next pass sees it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String gameImage = null;
    Game game = this.game;

    // Example: after construction the flags are 0x4, setGame makes them 0x5, and 0x5 & 0x5 is
    // nonzero, so the image is loaded. A null game leaves gameImage null, and null is still passed
    // on.
    if ((dirtyFlags & 0x5L) != 0) {
        if (game != null) {
          // read game.image
          gameImage = game.getImage();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindings.loadImageWithCorners(this.image, gameImage, 16);
    }
  }
}
