/*
 * Abstract binding base for a piggy bank row: the constructor fixes the name label, container,
 * item view and icon in argument order, and the VirtualToken and View fields are left for
 * subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.currency.VirtualToken;
import com.syvaza.arc8.android.app.ui.view.common.PiggyBankItemView;

public abstract class PiggyBankItemBinding
	extends ViewDataBinding
{
	public final TextView nameLabel;
	public final LinearLayout container;
	public final PiggyBankItemView piggyBankItem;
	public final ImageView iconView;
	/**
	 * Token shown by this row; nothing in this class reads or sets it.
	 */
	protected VirtualToken token;
	protected View view;

	protected PiggyBankItemBinding(Object component, View view, int localFields, TextView nameLabel, LinearLayout container, PiggyBankItemView piggyBankItem, ImageView iconView)
	{
		super(component, view, localFields);

		this.nameLabel = nameLabel;
		this.container = container;
		this.piggyBankItem = piggyBankItem;
		this.iconView = iconView;
	}
}
