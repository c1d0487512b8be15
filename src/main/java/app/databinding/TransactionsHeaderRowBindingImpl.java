/*
 * Concrete binding for a header row whose only mapped view is the root LinearLayout: with no id
 * table, mapBindings fills one slot, which this class keeps privately since its parent constructor
 * takes no views. setVariable routes id 3 to the enabled flag and id 4 to the anchor view, both
 * only stored, so executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TransactionsHeaderRowBindingImpl
	extends TransactionsHeaderRowBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private final LinearLayout container;
	/**
	 * Starts at -1 so the row reports pending work; invalidateAll sets 4 and executeBindings
	 * resets it to 0.
	 */
	private long mDirtyFlags = -1L;

	public TransactionsHeaderRowBindingImpl(DataBindingComponent bindingComponent, View root)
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

	private TransactionsHeaderRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);

		this.container = ((LinearLayout)bindings[0]);
		this.container.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	public void setEnabled(Boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Stores the anchor without requesting a rebind; as with setEnabled, nothing here reads it.
	 */
	public void setAnchorView(View anchor)
	{
		this.anchor = anchor;
	}
}
