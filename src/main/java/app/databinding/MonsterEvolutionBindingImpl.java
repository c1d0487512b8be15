/*
 * Concrete binding for the monster evolution layout. The public constructor asks mapBindings for
 * forty slots keyed by the id table in the static block, and the private constructor casts slots 1
 * to 39 into MonsterEvolutionBinding's fields and keeps slot 0 as the root FrameLayout. The
 * fragment and handler variables are only stored, so executeBindings updates no views and just
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.ui.fragment.MonsterEvolutionFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterFoodChartsView;
import app.viewmodel.ProviderHolder;

public class MonsterEvolutionBindingImpl
	extends MonsterEvolutionBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final FrameLayout rootLayout;
	/**
	 * Begins at -1 so a fresh binding reports pending work; the constructor's invalidateAll
	 * replaces it with 4 and executeBindings resets it to 0.
	 */
	private long mDirtyFlags = -1L;

	public MonsterEvolutionBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Forty slots cover index 0 for the root plus indices 1 to 39 from sViewsWithIds; a view
		// whose id is absent from the table leaves its slot null, and the cast in the private
		// constructor then yields a null field.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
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
		// Variable id 2 carries the fragment and 6 the handler; a value of the wrong type fails
		// with ClassCastException at the cast.
		if (2 == variableId)
			setFragment((MonsterEvolutionFragment)variable);
		else if (6 == variableId)
			setHandler((ProviderHolder)variable);
		else {
			// Returning false tells the caller this layout has no variable with that id.
			return false;
		}
		return true;
	}

	private MonsterEvolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Arguments follow the field order of MonsterEvolutionBinding, not index order. For
		// example, avatarImage takes bindings[1], statsContainer takes bindings[12], and
		// closeBtn takes bindings[37]. Moving a slot in the static block means finding its cast
		// here.
		super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[12], (LinearLayout)bindings[18], (ButtonView)bindings[37], (TextView)bindings[15], (ProgressBar)bindings[27], (ProgressBar)bindings[26], (TextView)bindings[21], (TextView)bindings[20], (ButtonView)bindings[17], (LinearLayout)bindings[19], (LinearLayout)bindings[38], (ProgressBar)bindings[39], (TextView)bindings[14], (LinearLayout)bindings[36], (FragmentContainerView)bindings[3], (TextView)bindings[29], (TextView)bindings[28], (ProgressBar)bindings[31], (ProgressBar)bindings[30], (ProgressBar)bindings[23], (ProgressBar)bindings[22], (TextView)bindings[25], (TextView)bindings[24], (TextView)bindings[33], (TextView)bindings[32], (ProgressBar)bindings[35], (ProgressBar)bindings[34], (TextView)bindings[13], (MonsterFoodChartsView)bindings[16], (TextView)bindings[5], (ImageView)bindings[7], (LinearLayout)bindings[6], (TextView)bindings[11], (TextView)bindings[9], (ImageView)bindings[8], (TextView)bindings[10], (SunBeamsView)bindings[2], (TextView)bindings[4]);

		this.rootLayout = ((FrameLayout)bindings[0]);
		// Clears the tag mapBindings used to locate the root view before setRootTag attaches this
		// binding to root.
		this.rootLayout.setTag(null);

		setRootTag(root);

		// Requests the first rebind, so hasPendingBindings stays true until executeBindings runs.
		invalidateAll();
	}

	@Override
	public void setFragment(MonsterEvolutionFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void setHandler(ProviderHolder handler)
	{
		this.handler = handler;
	}

	// Maps view ids to their index in the bindings array.
	static
	{
		// Worked example: the view whose id is put with index 1 lands in bindings[1] and becomes
		// avatarImage; indices 4 and 5 use named R.id constants instead of literal ids, and every
		// index from 1 to 39 must stay unique and below the forty slots requested.
		sViewsWithIds.put(2131362033, 1);

		sViewsWithIds.put(2131363688, 2);

		sViewsWithIds.put(2131362571, 3);

		sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.title, 4);

		sViewsWithIds.put(com.syvaza.arc8.android.app.R.id.name, 5);

		sViewsWithIds.put(2131363133, 6);

		sViewsWithIds.put(2131363132, 7);

		sViewsWithIds.put(2131363136, 8);

		sViewsWithIds.put(2131363135, 9);

		sViewsWithIds.put(2131363137, 10);

		sViewsWithIds.put(2131363134, 11);

		sViewsWithIds.put(2131362080, 12);

		sViewsWithIds.put(2131363016, 13);

		sViewsWithIds.put(2131362545, 14);

		sViewsWithIds.put(2131362372, 15);

		sViewsWithIds.put(2131363025, 16);

		sViewsWithIds.put(2131362427, 17);

		sViewsWithIds.put(2131362081, 18);

		sViewsWithIds.put(2131362428, 19);

		sViewsWithIds.put(2131362426, 20);

		sViewsWithIds.put(2131362425, 21);

		sViewsWithIds.put(2131362749, 22);

		sViewsWithIds.put(2131362748, 23);

		sViewsWithIds.put(2131362837, 24);

		sViewsWithIds.put(2131362836, 25);

		sViewsWithIds.put(2131362408, 26);

		sViewsWithIds.put(2131362407, 27);

		sViewsWithIds.put(2131362726, 28);

		sViewsWithIds.put(2131362725, 29);

		sViewsWithIds.put(2131362728, 30);

		sViewsWithIds.put(2131362727, 31);

		sViewsWithIds.put(2131362987, 32);

		sViewsWithIds.put(2131362986, 33);

		sViewsWithIds.put(2131362990, 34);

		sViewsWithIds.put(2131362989, 35);

		sViewsWithIds.put(2131362549, 36);

		sViewsWithIds.put(2131362179, 37);

		sViewsWithIds.put(2131362429, 38);

		sViewsWithIds.put(2131362430, 39);
	}
}
