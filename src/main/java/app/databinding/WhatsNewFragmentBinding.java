/*
 * Base binding for a screen with a button, a loading view and an image, plus a WhatsNewFragment
 * and a LuckyEventsViewModel variable. The getters hand back the protected fields unchanged, null
 * until assigned, and the abstract setters leave storage and rebinding to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.ui.fragment.WhatsNewFragment;
import com.syvaza.arc8.android.app.ui.view.LoadingView;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.LuckyEventsViewModel;

public abstract class WhatsNewFragmentBinding extends ViewDataBinding {
  public final ButtonView button;

  public final LoadingView loading;

  public final ImageView image;

  protected WhatsNewFragment fragment;

  protected LuckyEventsViewModel viewModel;

  protected WhatsNewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView button, LoadingView loading, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.loading = loading;
    this.image = image;
  }

  public WhatsNewFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(WhatsNewFragment fragment);

  public LuckyEventsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(LuckyEventsViewModel viewModel);
}
