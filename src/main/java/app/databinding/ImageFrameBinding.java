/*
 * Concrete binding for a FrameLayout of three avatar images. The public constructor collects four
 * view slots from the root, and the private one passes slots 1 to 3 up to ThreeImageBinding and
 * keeps slot 0 as the root. The only variable, a TournamentDashboardAvatarsView, is just stored,
 * so executeBindings does no view work and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.BezelImageView;
import com.syvaza.arc8.android.app.ui.view.TournamentDashboardAvatarsView;

public class ImageFrameBinding
	extends ThreeImageBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final FrameLayout rootLayout;
	/**
	 * Starts at -1 so hasPendingBindings is true from construction; invalidateAll then sets 2 and
	 * executeBindings drops it to 0.
	 */
	private long mDirtyFlags = -1L;

	public ImageFrameBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
			this.mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 4 is accepted. A value of another type throws ClassCastException at the cast.
		if (4 == variableId) {
			setView((TournamentDashboardAvatarsView) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (ImageView)bindings[1], (BezelImageView)bindings[2], (BezelImageView)bindings[3]);

		this.rootLayout = ((FrameLayout)bindings[0]);
		// Clears the tag mapBindings used to find this view; setRootTag then links the binding to
		// root.
		this.rootLayout.setTag(null);

		setRootTag(root);

		// Schedules the first rebind, so pending bindings are reported until the library runs
		// executeBindings.
		invalidateAll();
	}

	@Override
	public void setView(TournamentDashboardAvatarsView view)
	{
		this.mView = view;
	}

	// Maps view ids to their index in the bindings array.
	static
	{
		sViewsWithIds.put(2131362674, 1);

		sViewsWithIds.put(2131362675, 2);

		sViewsWithIds.put(2131362676, 3);
	}
}
