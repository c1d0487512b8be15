package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.monster.Monster;

/**
 * Base for the monster layout: a stats container and a name label. monster and container are set
 * by subclasses.
 */
public abstract class MonsterLayoutBinding extends ViewDataBinding {
  public final LinearLayout statsLayout;

  public final TextView nameText;

  protected Monster monster;

  protected View container;

  protected MonsterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statsLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statsLayout = statsLayout;
    this.nameText = nameText;
  }
}
