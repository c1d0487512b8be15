/*
 * Binds a card layout's FrameLayout root and five child views to CardBinding's fields, finding
 * each child by id through the slot table below. Construction maps the views, clears their binding
 * tags and queues a first pass. The two variables it accepts are only stored, and executeBindings
 * just clears the dirty state without touching any view.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public class CardItemBinding extends CardBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root, and the five listed ids take slots 1 to 5, which is why mapBindings
		// is asked for 6 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rank, 1);
		sViewsWithIds.put(R.id.cardCam, 2);
		sViewsWithIds.put(R.id.localFlag, 3);
		sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 4);
		sViewsWithIds.put(R.id.infoBtn, 5);
	}

	// views
	@NonNull
	private final FrameLayout rootLayout;

	/**
	 * Starts with every bit set, so hasPendingBindings reports true until the first
	 * executeBindings runs.
	 */
	private long mDirtyFlags = -1;

	public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Arguments follow CardBinding's parameter order, not slot order: slot 2 (cardCam) comes
		// first and slot 1 (rank) second. Changing the table or this list alone can wire the wrong
		// view.
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (CardView) bindings[1]
			, (ButtonView) bindings[5]
			, (TextView) bindings[4]
			, (ImageView) bindings[3]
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

	/**
	 * Only stores the value; it neither sets a dirty bit nor requests a rebind, so no view update
	 * follows.
	 */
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
