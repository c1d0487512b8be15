/*
 * Declares the views of a technical-loss screen, such as a close button, an energy view, a loss
 * text and two images. It also has two bindable variables, a TechnicalLossViewModel and a
 * TechnicalLossFragment. Getters return the stored variables, and the abstract setters leave it to
 * the concrete binding how each is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.TechnicalLossFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.EnergyView;
import app.viewmodel.TechnicalLossViewModel;

public abstract class TechnicalLossBinding extends ViewDataBinding {
    @NonNull
    public final ImageView gameImage;

    @NonNull
    public final ButtonView closeButton;

    @NonNull
    public final EnergyView energyView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView lossText;

    /**
     * Starts null; getModel returns null until setModel has been called with a value.
     */
    @Bindable
    protected TechnicalLossViewModel model;

    /**
     * Like model, it starts null until setFragment runs.
     */
    @Bindable
    protected TechnicalLossFragment fragment;

    /**
     * The two ImageView arguments are positional: imageView is icon and imageView2 is gameImage.
     * Swapping them compiles but shows each image in the other's view.
     */
    protected TechnicalLossBinding(Object obj, View view, int i, ButtonView buttonView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, EnergyView energyView) {
        super(obj, view, i);
        // buttonView is closeButton, linearLayout contentLayout, textView lossText and energyView
        // energyView. None of them shares a declared type with another argument.
        this.closeButton = buttonView;
        this.icon = imageView;
        this.gameImage = imageView2;
        this.contentLayout = linearLayout;
        this.lossText = textView;
        this.energyView = energyView;
    }

    public TechnicalLossFragment getFragment() {
        return fragment;
    }

    public abstract void setFragment(TechnicalLossFragment technicalLossFragment);

    public TechnicalLossViewModel getModel() {
        return model;
    }

    public abstract void setModel(TechnicalLossViewModel technicalLossViewModel);
}
