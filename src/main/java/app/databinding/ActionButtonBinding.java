/*
 * Abstract binding base that pins one ButtonView at construction and leaves a Boolean flag and a
 * View as protected fields for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class ActionButtonBinding
	extends ViewDataBinding
{
	public final ButtonView actionButton;
	protected Boolean flag;
	protected View view;

	protected ActionButtonBinding(Object component, View view, int localFields, ButtonView actionButton)
	{
		super(component, view, localFields);

		this.actionButton = actionButton;
	}
}
