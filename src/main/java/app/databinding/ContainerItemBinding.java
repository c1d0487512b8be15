/*
 * Abstract binding base that keeps one LinearLayout, set once by the constructor, plus a Boolean
 * flag and a View that subclasses assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerItemBinding
	extends ViewDataBinding
{
	public final LinearLayout container;
	protected Boolean flag;
	protected View view;

	protected ContainerItemBinding(Object component, View view, int localFields, LinearLayout container)
	{
		super(component, view, localFields);

		this.container = container;
	}
}
