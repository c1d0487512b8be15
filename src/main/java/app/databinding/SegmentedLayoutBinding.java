/*
 * Binds a LinearLayout root and three LinearLayout blocks to BooleanLinearBinding's fields.
 * Construction maps the blocks by id, tags the root and queues a first pass. The flag and
 * target-view variables are only stored, and executeBindings just resets the dirty flags.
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

import com.syvaza.arc8.android.app.R;

public class SegmentedLayoutBinding extends BooleanLinearBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots do not follow the names: block1 is 1, block3 is 2 and block2 is 3.
		sViewsWithIds.put(R.id.block1, 1);
		sViewsWithIds.put(R.id.block3, 2);
		sViewsWithIds.put(R.id.block2, 3);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;

	private long mDirtyFlags = -1;

	public SegmentedLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private SegmentedLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Passing slots 1, 3 and 2 hands over block1, block2 and block3 in that order, so changing
		// the table above means changing this list too.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (LinearLayout) bindings[3]
			, (LinearLayout) bindings[2]
		);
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
		if (3 == variableId) {
			// Id 3 expects a Boolean and id 4 a View; a value of another type throws
			// ClassCastException at the cast.
			setVisibleFlag((Boolean) variable);
		}
		else if (4 == variableId) {
			setTargetView((View) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setVisibleFlag(@Nullable Boolean VisibleFlag) {
		// Stored without setting a dirty bit, so no rebind follows from this call.
		this.enabled = VisibleFlag;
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
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
