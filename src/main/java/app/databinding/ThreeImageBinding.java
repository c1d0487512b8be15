package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.view.BezelImageView;

/**
 * Base for a layout with one plain image and two bezel images. Subclasses supply the three views
 * in constructor order.
 */
public abstract class ThreeImageBinding
	extends ViewDataBinding
{
	public final ImageView image;
	public final BezelImageView primaryImage;
	public final BezelImageView secondaryImage;

	protected ThreeImageBinding(Object component, View view, int localFields, ImageView image, BezelImageView primaryImage, BezelImageView secondaryImage)
	{
		super(component, view, localFields);

		this.image = image;
		this.primaryImage = primaryImage;
		this.secondaryImage = secondaryImage;
	}
}
