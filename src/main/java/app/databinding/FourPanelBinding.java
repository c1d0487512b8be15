/*
 * Binds a FrameLayout root and three LinearLayout panels to FrameLinearBinding's fields by slot
 * index. The root itself is passed up as the frame, so this class keeps no separate root field.
 * The accepted variables are only stored, and executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;

public class FourPanelBinding extends FrameLinearBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root frame, and the top, bottom and left panels take slots 1 to 3, giving
		// the 4 slots requested from mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topPanel, 1);
		sViewsWithIds.put(R.id.bottomPanel, 2);
		sViewsWithIds.put(R.id.leftPanel, 3);
	}

	private long mDirtyFlags = -1;

	public FourPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private FourPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[0]
			, (LinearLayout) bindings[1]
			, (LinearLayout) bindings[2]
			, (LinearLayout) bindings[3]
		);
		// The root's tag is cleared through the frame field, because super stored slot 0 there.
		this.frame.setTag(null);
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
			// Bit 4 marks a full rebind; executeBindings here clears it without updating any view.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (3 == variableId) {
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
