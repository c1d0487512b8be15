/*
 * Abstract binding base for a list inside a scroll container with a loading view: the constructor
 * fixes the three views, getters return the stored view model and handler, and subclasses own the
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.EventsFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import app.viewmodel.TournamentsTabViewModel;

/**
 * Base for a list with a loading view inside a NestedScrollView. The viewModel variable is typed
 * as TournamentsTabViewModel, and the handler as EventsFragment.
 */
public abstract class LoadingListBinding
	extends ViewDataBinding
{
	public final RecyclerView list;
	public final LoadingView loadingView;
	public final NestedScrollView scrollView;
	protected TournamentsTabViewModel viewModel;
	protected EventsFragment handler;

	protected LoadingListBinding(Object component, View view, int localFields, RecyclerView list, LoadingView loadingView, NestedScrollView scrollView)
	{
		super(component, view, localFields);

		this.list = list;
		this.loadingView = loadingView;
		this.scrollView = scrollView;
	}

	public TournamentsTabViewModel getViewModel()
	{
		return viewModel;
	}

	/**
	 * Implementations decide whether storing a new view model also requests a rebind; getViewModel
	 * simply returns what was last stored.
	 */
	public abstract void setViewModel(TournamentsTabViewModel viewModel);

	public EventsFragment getHandler()
	{
		return handler;
	}

	/**
	 * Same contract as setViewModel, for the EventsFragment read back by getHandler.
	 */
	public abstract void setHandler(EventsFragment handler);
}
