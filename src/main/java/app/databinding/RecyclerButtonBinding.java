/*
 * Abstract binding base that fixes a RecyclerView and an action ButtonView at construction, in
 * that order, and leaves a Boolean flag and a View for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

public abstract class RecyclerButtonBinding
	extends ViewDataBinding
{
	public final RecyclerView list;
	public final ButtonView actionButton;
	protected Boolean flag;
	protected View view;

	protected RecyclerButtonBinding(Object component, View view, int localFields, RecyclerView list, ButtonView actionButton)
	{
		super(component, view, localFields);

		this.list = list;
		this.actionButton = actionButton;
	}
}
