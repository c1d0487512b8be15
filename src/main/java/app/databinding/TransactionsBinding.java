/*
 * Abstract binding base for a transaction list screen: the constructor fixes the swipe refresh
 * layout, loading screen and list in that order, and a TransactionsViewModel stored as handler
 * plus the TransactionsFragment are exposed through getters with subclass-implemented setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaza.arc8.android.app.ui.fragment.TransactionsFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import app.viewmodel.TransactionsViewModel;

public abstract class TransactionsBinding
	extends ViewDataBinding
{
	public final SwipeRefreshLayout refreshLayout;
	public final LoadingScreenView loadingScreen;
	public final RecyclerView list;
	/**
	 * Named handler but typed TransactionsViewModel; getHandler returns whatever the subclass
	 * setter last stored.
	 */
	protected TransactionsViewModel handler;
	protected TransactionsFragment fragment;

	protected TransactionsBinding(Object component, View view, int localFields, SwipeRefreshLayout refreshLayout, LoadingScreenView loadingScreen, RecyclerView list)
	{
		super(component, view, localFields);

		this.refreshLayout = refreshLayout;
		this.loadingScreen = loadingScreen;
		this.list = list;
	}

	public TransactionsViewModel getHandler()
	{
		return handler;
	}

	public abstract void setHandler(TransactionsViewModel handler);

	public TransactionsFragment getFragment()
	{
		return fragment;
	}

	public abstract void setFragment(TransactionsFragment fragment);
}
