/*
 * Binds a layout that has only a LinearLayout root, passing no child views to
 * RussiaBlockFragmentBinding. The fragment and view model are only stored, and executeBindings
 * only resets the dirty flags. The binding therefore just tags the root and reports pending work
 * until the first pass runs.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.RussiaBlockViewModel;

import com.syvaza.arc8.android.app.ui.fragment.RussiaBlockFragment;

public class RussiaBlockBinding extends RussiaBlockFragmentBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Null because no child view needs an index, so mapBindings is asked for a single slot, the
	 * root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	// views
	@NonNull
	private final LinearLayout rootLayout;

	private long mDirtyFlags = -1;

	public RussiaBlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private RussiaBlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
		);
		// Slot 0 holds the root view. Its mapping tag is cleared, and setRootTag then tags the
		// root with this binding.
		this.rootLayout = (LinearLayout) bindings[0];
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
		// Id 6 takes the view model and id 2 the fragment; other ids return false.
		if (6 == variableId) {
			setViewModel((RussiaBlockViewModel) variable);
		}
		else if (2 == variableId) {
			setFragment((RussiaBlockFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable RussiaBlockFragment Fragment) {
		this.fragment = Fragment;
	}

	@Override
	public void setViewModel(@Nullable RussiaBlockViewModel ViewModel) {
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
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
