/*
 * Binds a screen layout with eleven identified child views under a FrameLayout root to
 * NewMonsterFragmentBinding's fields. Every child is found by id through the table below, and
 * construction queues a first pass. The fragment and view model setters only store their values,
 * and executeBindings only resets the dirty flags, so no view is updated from a variable here.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NewMonsterViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.NewMonsterFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class NewMonsterFragmentBindingImpl extends NewMonsterFragmentBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eleven ids take slots 1 to 11 and the root takes slot 0, hence the 12 slots requested
		// from mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rankUpBanner, 1);
		sViewsWithIds.put(R.id.back, 2);
		sViewsWithIds.put(R.id.backgroundImage, 3);
		sViewsWithIds.put(R.id.bodyContainer, 4);
		sViewsWithIds.put(R.id.btnContainer, 5);
		sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 6);
		sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.description, 7);
		sViewsWithIds.put(R.id.etMonsterName, 8);
		sViewsWithIds.put(R.id.finalImage, 9);
		sViewsWithIds.put(R.id.nextBtn, 10);
		sViewsWithIds.put(R.id.loading, 11);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;

	private long mDirtyFlags = -1;

	public NewMonsterFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private NewMonsterFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Arguments follow the superclass's parameter order, so slots are passed out of order:
		// slot 2 (back) comes first and slot 1 (rankUpBanner) last. Each cast must match the
		// view's type in the layout, or construction throws ClassCastException.
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (ButtonView) bindings[10]
			, (TextView) bindings[7]
			, (LoadingScreenView) bindings[11]
			, (ImageView) bindings[3]
			, (TextView) bindings[4]
			, (EditTextView) bindings[8]
			, (ImageView) bindings[9]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (FrameLayout) bindings[1]
		);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Runs last so the root and every superclass field are assigned before the first pass is
		// queued.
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
		// Id 2 takes the fragment and id 6 the view model; a value of the wrong type fails its
		// cast with ClassCastException rather than returning false.
		if (2 == variableId) {
			setFragment((NewMonsterFragment) variable);
		}
		else if (6 == variableId) {
			setViewModel((NewMonsterViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable NewMonsterFragment Fragment) {
        this.fragment = Fragment;
	}

	@Override
	public void setViewModel(@Nullable NewMonsterViewModel ViewModel) {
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
