/*
 * Abstract binding base that fixes title, value and subtitle labels and two icons at construction,
 * and leaves a LeagueRank and a View as protected fields for subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import league.LeagueRank;

public abstract class TokenBinding
	extends ViewDataBinding
{
	public final TextView titleLabel;
	public final ImageView primaryIcon;
	public final ImageView secondaryIcon;
	public final TextView valueLabel;
	public final TextView subtitleLabel;
	/**
	 * Named viewModel but typed LeagueRank; nothing in this class reads it.
	 */
	protected LeagueRank viewModel;
	protected View view;

	protected TokenBinding(Object component, View view, int localFields, TextView titleLabel, ImageView primaryIcon, ImageView secondaryIcon, TextView valueLabel, TextView subtitleLabel)
	{
		super(component, view, localFields);

		this.titleLabel = titleLabel;
		this.primaryIcon = primaryIcon;
		this.secondaryIcon = secondaryIcon;
		this.valueLabel = valueLabel;
		this.subtitleLabel = subtitleLabel;
	}
}
