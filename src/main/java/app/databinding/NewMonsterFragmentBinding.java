/*
 * Stores the views a subclass passes in as final public fields. It exposes the fragment and view
 * model through getters that return the protected fields as they are, null until assigned. The
 * constructor forwards the component, root and local field count to ViewDataBinding before copying
 * the views, since Java requires the parent constructor to run first.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.NewMonsterFragment;
import com.syvaza.arc8.android.app.ui.view.EditTextView;
import com.syvaza.arc8.android.app.ui.view.LoadingScreenView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.NewMonsterViewModel;

/**
 * Base binding for the new-monster screen: eleven views plus two bind variables, the fragment and
 * NewMonsterViewModel.
 */
public abstract class NewMonsterFragmentBinding extends ViewDataBinding {
  public final ImageView image;

  public final ButtonView button;

  public final TextView title;

  public final LoadingScreenView loadingScreen;

  public final ImageView monsterImage;

  public final TextView subtitle;

  /**
   * editText is the custom EditTextView type, not the platform EditText.
   */
  public final EditTextView editText;

  public final ImageView refreshIcon;

  public final TextView description;

  public final TextView footer;

  public final FrameLayout container;

  protected NewMonsterFragment fragment;

  protected NewMonsterViewModel viewModel;

  /**
   * The views arrive already cast and are stored in parameter order, with no null checks.
   */
  protected NewMonsterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ButtonView button, TextView title, LoadingScreenView loadingScreen,
      ImageView monsterImage, TextView subtitle, EditTextView editText, ImageView refreshIcon,
      TextView description, TextView footer, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.button = button;
    this.title = title;
    this.loadingScreen = loadingScreen;
    this.monsterImage = monsterImage;
    this.subtitle = subtitle;
    this.editText = editText;
    this.refreshIcon = refreshIcon;
    this.description = description;
    this.footer = footer;
    this.container = container;
  }

  public NewMonsterFragment getFragment() {
    return fragment;
  }

  /**
   * The parameter is named monsterFragment; a subclass decides how it reaches the fragment field
   * that getFragment returns.
   */
  public abstract void setFragment(NewMonsterFragment monsterFragment);

  public NewMonsterViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract as well; getViewModel returns whatever the subclass stores in viewModel.
   */
  public abstract void setViewModel(NewMonsterViewModel viewModel);
}
