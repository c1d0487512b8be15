/*
 * Abstract binding base for a splash screen that holds no view references, only a
 * UserRefreshViewModel stored as handler and a SplashFragment, each with a concrete getter and an
 * abstract setter that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.SplashFragment;
import app.viewmodel.UserRefreshViewModel;

public abstract class SplashBinding
	extends ViewDataBinding
{
	protected UserRefreshViewModel handler;
	protected SplashFragment fragment;

	protected SplashBinding(Object component, View view, int localFields)
	{
		super(component, view, localFields);
	}

	public UserRefreshViewModel getHandler()
	{
		return handler;
	}

	public abstract void setHandler(UserRefreshViewModel handler);

	public SplashFragment getFragment()
	{
		return fragment;
	}

	public abstract void setFragment(SplashFragment fragment);
}
