/*
 * Wraps a layout whose root is itself a FrameLayout. bind rejects null, casts the view, and
 * exposes that one object both as the root and as content, so the two fields always refer to the
 * same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new FrameLayoutBinding((FrameLayout) rootView, content);
  }
}
