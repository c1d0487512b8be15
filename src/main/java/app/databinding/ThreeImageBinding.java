/*
 * Abstract binding base for three avatar images, one plain ImageView and two BezelImageViews,
 * fixed at construction, plus a TournamentDashboardAvatarsView variable read through getView and
 * set by subclasses such as ImageFrameBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.BezelImageView;
import com.syvaza.arc8.android.app.ui.view.TournamentDashboardAvatarsView;

public abstract class ThreeImageBinding
	extends ViewDataBinding
{
	public final ImageView avatar1;
	public final BezelImageView avatar2;
	public final BezelImageView avatar3;

	/**
	 * Written by the subclass's setView, as in ImageFrameBinding, and returned unchanged by
	 * getView.
	 */
	protected TournamentDashboardAvatarsView mView;

	protected ThreeImageBinding(Object component, View view, int localFields, ImageView avatar1, BezelImageView avatar2, BezelImageView avatar3)
	{
		super(component, view, localFields);

		this.avatar1 = avatar1;
		this.avatar2 = avatar2;
		this.avatar3 = avatar3;
	}

	public TournamentDashboardAvatarsView getView()
	{
		return mView;
	}

	public abstract void setView(TournamentDashboardAvatarsView view);
}
