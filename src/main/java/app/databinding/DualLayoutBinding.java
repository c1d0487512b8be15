/*
 * Abstract binding base for two LinearLayouts, assigned in argument order so a subclass must pass
 * the first container before the second, plus a Boolean flag and View for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualLayoutBinding
	extends ViewDataBinding
{
	public final LinearLayout firstContainer;
	public final LinearLayout secondContainer;
	protected Boolean flag;
	protected View view;

	protected DualLayoutBinding(Object component, View view, int localFields, LinearLayout firstContainer, LinearLayout secondContainer)
	{
		super(component, view, localFields);

		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
	}
}
