/*
 * Abstract base for a fragment layout with a list, a fragment container, a monster image, an
 * action button, several texts, an overlay and a content frame. A subclass constructor supplies
 * the views. The subclass's setters write the fragment and the MonsterFeedViewModel view state,
 * and the getters return them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvaza.arc8.android.app.ui.fragment.TestFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;

import app.viewmodel.MonsterFeedViewModel;

public abstract class TestFragmentBinding extends ViewDataBinding {

  public final View overlayView;

  public final TextView titleView;

  public final RecyclerView listView;

  public final FragmentContainerView fragmentContainer;

  public final TextView subtitleView;

  public final ImageView monsterImage;

  public final ButtonView actionButton;

  public final TextView footerTextView;

  public final TextView counterTextView;

  public final FrameLayout contentFrame;

  /**
   * Read by getViewState; written by the subclass's setViewState or by code in this package.
   */
  protected MonsterFeedViewModel viewState;

  protected TestFragment fragment;

  protected TestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, TextView titleView, RecyclerView listView,
      FragmentContainerView fragmentContainer, TextView subtitleView, ImageView monsterImage,
      ButtonView actionButton, TextView footerTextView, TextView counterTextView,
      FrameLayout contentFrame) {
    // _localFieldCount is the number of observable fields the subclass registers; the ten views
    // are then stored in the order given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.titleView = titleView;
    this.listView = listView;
    this.fragmentContainer = fragmentContainer;
    this.subtitleView = subtitleView;
    this.monsterImage = monsterImage;
    this.actionButton = actionButton;
    this.footerTextView = footerTextView;
    this.counterTextView = counterTextView;
    this.contentFrame = contentFrame;
  }

  public TestFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(TestFragment fragment);

  public MonsterFeedViewModel getViewState() {
    return viewState;
  }

  /**
   * A subclass implements this and decides whether storing the view state also requests a rebind.
   */
  public abstract void setViewState(MonsterFeedViewModel viewState);
}
