/*
 * Abstract binding base for a public profile screen holding a loading screen and a list, with a
 * view model stored as handler and the owning fragment, both read through getters and set by
 * subclass implementations.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.PublicProfileFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import app.viewmodel.PublicProfileViewModel;

public abstract class PublicProfileBinding
	extends ViewDataBinding
{
	public final LoadingScreenView loadingScreen;
	public final RecyclerView list;
	/**
	 * Named handler but typed PublicProfileViewModel; PublicProfileBindingImpl stores it for
	 * variable id 6.
	 */
	protected PublicProfileViewModel handler;
	protected PublicProfileFragment fragment;

	protected PublicProfileBinding(Object component, View view, int localFields, LoadingScreenView loadingScreen, RecyclerView list)
	{
		super(component, view, localFields);

		this.loadingScreen = loadingScreen;
		this.list = list;
	}

	public PublicProfileViewModel getHandler() {
		return handler;
	}

	public abstract void setHandler(PublicProfileViewModel handler);

	public PublicProfileFragment getFragment() {
		return fragment;
	}

	public abstract void setFragment(PublicProfileFragment fragment);
}
