/*
 * Abstract binding base that fixes the title TextView at construction and leaves a HeaderData and
 * a View as protected fields for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.common.HeaderData;

public abstract class HeaderBinding
	extends ViewDataBinding
{
	public final TextView titleLabel;
	protected HeaderData headerData;
	protected View view;

	protected HeaderBinding(Object component, View view, int localFields, TextView titleLabel)
	{
		super(component, view, localFields);

		this.titleLabel = titleLabel;
	}
}
