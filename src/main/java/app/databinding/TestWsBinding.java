/*
 * Binds a test screen with three clickable labels and a RecyclerView, routing label clicks to a
 * WebSocketViewModel. Each label gets an AuthClickListener built with this binding and a source
 * id. onClick switches on that id and calls keepAlive, onStop or onStart on the view model held at
 * click time. The listeners are attached in the pass that follows invalidateAll.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import listener.AuthClickListener;
import app.viewmodel.WebSocketViewModel;

import com.syvaza.arc8.android.app.R;
import com.syvaza.arc8.android.app.ui.fragment.TestWsFragment;

public class TestWsBinding extends TestWsFragmentBinding  implements AuthClickListener.AuthActionListener {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the RecyclerView is listed, in slot 4; the labels fill slots 1 to 3 through their
		// binding tags, giving 5 slots with the root.
		sViewsWithIds.put(R.id.recyclerView, 4);
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView firstLabel;
	@NonNull
	private final TextView secondLabel;
	@NonNull
	private final TextView thirdLabel;
	// listeners
	private final View.OnClickListener thirdClickListener;
	private final View.OnClickListener firstClickListener;
	private final View.OnClickListener secondClickListener;

	private long mDirtyFlags = -1;

	public TestWsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private TestWsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
			, (RecyclerView) bindings[4]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.firstLabel = (TextView) bindings[1];
		this.firstLabel.setTag(null);
		this.secondLabel = (TextView) bindings[2];
		this.secondLabel.setTag(null);
		this.thirdLabel = (TextView) bindings[3];
		this.thirdLabel.setTag(null);
		setRootTag(root);
		// listeners
		this.thirdClickListener = new AuthClickListener(this, 3);
		// The listeners are created before invalidateAll so they exist when the first pass
		// attaches them; ids 1, 2 and 3 are the cases handled in onClick.
		this.firstClickListener = new AuthClickListener(this, 1);
		this.secondClickListener = new AuthClickListener(this, 2);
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
		if (6 == variableId) {
			setViewModel((WebSocketViewModel) variable);
		}
		else if (2 == variableId) {
			setFragment((TestWsFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable TestWsFragment Fragment) {
		this.fragment = Fragment;
	}

	@Override
	public void setViewModel(@Nullable WebSocketViewModel ViewModel) {
		this.viewModel = ViewModel;
		// Sets bit 1 and requests a rebind, but executeBindings acts only on bit 4, so that pass
		// attaches nothing. Clicks still reach the new model because onClick reads this.viewModel
		// each time.
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		// Announces the change under id 6, the same id setVariable uses for the view model.
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		return false;
	}

	@Override
	@SuppressLint({"RestrictedApi"})
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// After the constructor the flags are 4, so the listeners are attached. After setViewModel
		// alone they are 1, and 1 & 4 = 0, so this is skipped.
		if ((dirtyFlags & 4) != 0) {
			this.firstLabel.setOnClickListener(this.firstClickListener);
			this.secondLabel.setOnClickListener(this.secondClickListener);
			this.thirdLabel.setOnClickListener(this.thirdClickListener);
		}
	}

	// callback impls
	@Override
	@SuppressLint({"RestrictedApi"})
	public final void onClick(int sourceId, @Nullable View view) {
		// Ids outside 1 to 3 match no case and the click is ignored.
		switch(sourceId) {
			case 1
					: {
				// Copied to a local so the check and the call see the same model; a null model
				// makes the click do nothing.
				WebSocketViewModel viewModel = this.viewModel;
				boolean viewModelNotNull = viewModel != null;
				if (viewModelNotNull) {
					viewModel.keepAlive();
				}
				break;
			}
			case 2
					: {
				WebSocketViewModel viewModel = this.viewModel;
				boolean viewModelNotNull = viewModel != null;
				if (viewModelNotNull) {
					viewModel.onStop();
				}
				break;
			}
			case 3
					: {
				WebSocketViewModel viewModel = this.viewModel;
				boolean viewModelNotNull = viewModel != null;
				if (viewModelNotNull) {
					viewModel.onStart();
				}
				break;
			}
		}
	}
}
