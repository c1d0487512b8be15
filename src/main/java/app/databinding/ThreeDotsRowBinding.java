/*
 * Concrete binding for a single-view row: with no id table, mapBindings yields one slot holding
 * the root LinearLayout, which goes to OptionBaseBinding as its container. setVariable routes id 3
 * to the enabled flag and id 4 to the anchor view; both setters only store, so executeBindings
 * just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThreeDotsRowBinding
	extends OptionBaseBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * A null table means mapBindings looks up no ids and fills only slot 0 with the root.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;

	public ThreeDotsRowBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			this.mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (3 == variableId)
			setEnabled((Boolean)variable);
		else if (4 == variableId)
			setAnchorView((View)variable);
		else {
			return false;
		}
		return true;
	}

	private ThreeDotsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (LinearLayout)bindings[0]);

		this.container.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	/**
	 * Stores the value without requestRebind, so the row does not refresh on this call alone.
	 */
	public void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setAnchorView(View anchor)
	{
		this.anchor = anchor;
	}
}
