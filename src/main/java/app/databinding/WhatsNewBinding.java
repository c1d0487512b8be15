/*
 * Binds a layout with a banner image, a bottom-sheet button and a loading view under a FrameLayout
 * root to WhatsNewFragmentBinding's fields. The fragment and LuckyEventsViewModel passed through
 * setVariable are only stored. executeBindings resets the dirty flags and updates no view.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LuckyEventsViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.WhatsNewFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class WhatsNewBinding extends WhatsNewFragmentBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The banner, button and loading view take slots 1 to 3 after the root in slot 0, hence 4
		// slots for mapBindings.
		sViewsWithIds.put(R.id.newLuckyEventsBanner, 1);
		sViewsWithIds.put(R.id.bottomSheetBtn, 2);
		sViewsWithIds.put(R.id.loading, 3);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;

	private long mDirtyFlags = -1;

	public WhatsNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private WhatsNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The superclass takes the button (slot 2), the loading view (slot 3) and the banner (slot
		// 1) in that order. A cast throws ClassCastException if the layout view has another type.
		super(bindingComponent, root, 0
			, (ButtonView) bindings[2]
			, (LoadingView) bindings[3]
			, (ImageView) bindings[1]
		);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 6 takes the view model and id 2 the fragment; any other id returns false.
		if (6 == variableId) {
			setViewModel((LuckyEventsViewModel) variable);
		}
		else if (2 == variableId) {
			setFragment((WhatsNewFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable WhatsNewFragment Fragment) {
		this.fragment = Fragment;
	}

	@Override
	public void setViewModel(@Nullable LuckyEventsViewModel ViewModel) {
		this.viewModel = ViewModel;
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected void executeBindings() {
		// Clears every bit, so hasPendingBindings turns false after the first pass even though
		// nothing was bound.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
