package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.navigation.TutorialFragment;
import app.viewmodel.TutorialViewModel;

/**
 * Holds one progress bar. model is set through setModel, while state has no setter in this
 * class.
 */
public abstract class ProgressBinding extends ViewDataBinding {
    @Bindable
    protected TutorialViewModel model;

    @Bindable
    protected TutorialFragment state;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The only view here; it is final once assigned.
     */
    protected ProgressBinding(Object obj, View view, int i, ProgressBar progressBar2) {
        super(obj, view, i);
        this.progressBar = progressBar2;
    }

    public TutorialViewModel getModel() {
        return model;
    }

    public abstract void setModel(TutorialViewModel tutorialViewModel);
}
