/*
 * Binds the home screen layout: a ViewPager2, a SwipeRefreshLayout and a TabBar under a
 * FrameLayout root. The fragment and view model setters only store their values. The one view
 * change executeBindings makes is disabling swipe input on the pager, and only when bit 4 is set,
 * which only invalidateAll does, first from the constructor.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.TrackingViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment;
import com.syvaza.arc8.android.app.ui.view.common.TabBar;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The pager is not listed; it fills slot 1 through its binding tag, so the listed ids
		// start at 2 and mapBindings is asked for 4 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.homeSwipeRefresh, 2);
		sViewsWithIds.put(R.id.tabBar, 3);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;

	private long mDirtyFlags = -1;

	public HomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private HomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
			, (ViewPager2) bindings[1]
			, (SwipeRefreshLayout) bindings[2]
			, (TabBar) bindings[3]
		);
		// Only the pager's tag is cleared, since it was found by tag; the refresh layout and tab
		// bar, found by id, keep theirs.
		this.homePager.setTag(null);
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
		// Ids 6 and 2 select the view model and the fragment; any other id returns false so the
		// caller knows it was not consumed.
		if (6 == variableId) {
			setViewModel((TrackingViewModel) variable);
		}
		else if (2 == variableId) {
			setFragment((HomeFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable HomeFragment Fragment) {
		this.homeFragment = Fragment;
	}

	@Override
	public void setViewModel(@Nullable TrackingViewModel ViewModel) {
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
		long dirtyFlags;
		synchronized (this) {
			// Reading and resetting under the lock means an invalidateAll arriving during the pass
			// leaves bit 4 for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// After construction the flags are 4, and 4 & 4 is nonzero, so swiping is disabled; a pass
		// without a new invalidateAll skips this.
		if ((dirtyFlags & 4) != 0) {
			this.homePager.setUserInputEnabled(false);
		}
	}
}
