/*
 * Concrete binding for the public profile layout rooted in a CoordinatorLayout. mapBindings fills
 * three slots, and the private constructor hands slots 2 and 1 to PublicProfileBinding and keeps
 * slot 0 as root. setVariable routes ids 6 and 2 to setters that only store the value, so
 * executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.PublicProfileFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import app.viewmodel.PublicProfileViewModel;

public class PublicProfileBindingImpl
	extends PublicProfileBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final CoordinatorLayout rootLayout;
	/**
	 * Starts at -1 (pending), becomes 4 in the constructor's invalidateAll and 0 once
	 * executeBindings runs.
	 */
	private long mDirtyFlags = -1L;

	public PublicProfileBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
		if (6 == variableId)
			setHandler((PublicProfileViewModel)variable);
		else if (2 == variableId)
			setFragment((PublicProfileFragment)variable);
		else {
			return false;
		}
		return true;
	}

	private PublicProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slot 2 goes first because the parent constructor takes the loading screen before the
		// list; the static block puts the list at index 1 and the loading screen at index 2.
		super(bindingComponent, root, 0, (LoadingScreenView)bindings[2], (RecyclerView)bindings[1]);

		this.rootLayout = ((CoordinatorLayout)bindings[0]);
		this.rootLayout.setTag(null);

		setRootTag(root);

		// Schedules the initial rebind so the binding reports pending work until executed.
		invalidateAll();
	}

	@Override
	public void setFragment(PublicProfileFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void setHandler(PublicProfileViewModel handler)
	{
		this.handler = handler;
	}

	// Maps view ids to their index in the bindings array.
	static
	{
		sViewsWithIds.put(2131363372, 1);

		sViewsWithIds.put(2131362768, 2);
	}
}
