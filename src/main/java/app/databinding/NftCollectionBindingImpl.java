/*
 * Binds one NftCollection to a CollectionView inside a FrameLayout container. setCollection stores
 * the value, marks bit 1 and requests a rebind. executeBindings then passes the current collection
 * to ViewBindings.bindCollection whenever bit 1 or the full-rebind bit 4 is set, so the view
 * refreshes after construction and after each new collection.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.syvaza.arc8.android.app.model.tournament.NftCollection;
import com.syvaza.arc8.android.app.ui.view.for_list.collection.CollectionView;

public class NftCollectionBindingImpl extends NftCollectionBinding {

	@Nullable
	@SuppressLint({"RestrictedApi"})
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Null because both views are found by their binding tags: the container in slot 0 and the
	 * collection view in slot 1.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1;

	public NftCollectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private NftCollectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
			, (CollectionView) bindings[1]
			, (FrameLayout) bindings[0]
		);
		this.collectionView.setTag(null);
		this.container.setTag(null);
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
			setCollection((NftCollection) variable);
		}
		else if (4 == variableId) {
			setCollectionView((View) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setCollection(@Nullable NftCollection Collection) {
		this.collection = Collection;
		synchronized(this) {
			// OR keeps bit 4 if the first pass has not run yet, so both reasons survive until
			// executeBindings reads them.
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	public void setCollectionView(@Nullable View CollectionView) {
        // Unlike setCollection, this only stores the view and requests no rebind.
        this.rootView = CollectionView;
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
		NftCollection collection = this.collection;
		// Mask 5 covers bits 1 and 4. After setCollection alone the flags are 1, and 1 & 5 = 1;
		// after construction they are 4, and 4 & 5 = 4; either way the collection is bound. With
		// flags 0 the call is skipped, and a null collection is still passed through.
		if ((dirtyFlags & 5) != 0) {
			ViewBindings.bindCollection(this.collectionView, collection);
		}
	}
}
