/*
 * Binds a Game to a row with an image, a title and a player-count text. setGame stores the game,
 * sets bit 1 in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the monitor, and when bit 1 or the full-rebind bit 4 is set it copies the game's name,
 * image and player count into the views. setTargetView only assigns rootView and triggers no
 * rebind.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.ViewBindings;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.model.game.Game;

public class GameItemBindingImpl extends GameItemBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The players container has no binding expression, so it is found by id and lands in slot
		// 4.
		sViewsWithIds.put(R.id.playersContainer, 4);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView playersCountText;

	/**
	 * Starts with every bit set; the constructor's invalidateAll lowers it to 4 before any binding
	 * pass.
	 */
	private long mDirtyFlags = -1;

	public GameItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots: 0 is the root, 1 to 3 are the bound views and 4 comes from sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private GameItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[4]
			, (TextView) bindings[2]
		);
		// Views reached by tag during mapping have their tag cleared; the slot-4 container found
		// by id is left as it is.
		this.image.setTag(null);
		this.title.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.playersCountText = (TextView) bindings[3];
		this.playersCountText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 4 alone is enough to pass the mask 5 in executeBindings, so all three views are
			// refreshed even if no game was set.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 3 routes to setGame and id 4 to setTargetView; any other id returns false. A
		// wrong-typed value throws ClassCastException.
		if (3 == variableId) {
			setGame((Game) variable);
		}
		else if (4 == variableId) {
			setTargetView((View) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGame(@Nullable Game Game) {
		this.game = Game;
		synchronized(this) {
			// Bit 1 marks the game as changed; it is ORed in, so a pending full rebind (bit 4) is
			// kept.
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public void setTargetView(@Nullable View TargetView) {
        this.rootView = TargetView;
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Game game = this.game;
		String gameTitle = null;
		String gameImage = null;
		String playersCount = null;
		boolean gameNotNull = false;
		// Mask 5 is bit 1 plus bit 4. For example, after only setGame the flags are 1, and 1 & 5 =
		// 1, so the views refresh; after invalidateAll, 4 & 5 = 4 also refreshes them.
		if ((dirtyFlags & 5) != 0) {
			// With a null game all three values stay null and are passed on to the views as null.
			gameNotNull = game != null;
			if (gameNotNull) {
				gameTitle = game.getName();
				gameImage = game.getImage();
				playersCount = game.getPlayersCount();
			}
		}
		if ((dirtyFlags & 5) != 0) {
			// Passes 12 as the last argument, where the tutorial row passes 32 for its image.
			ViewBindings.loadImageWithCorners(this.image,gameImage, 12);
			TextViewBindingAdapter.setText(this.title, gameTitle);
			TextViewBindingAdapter.setText(this.playersCountText, playersCount);
		}
	}
}
