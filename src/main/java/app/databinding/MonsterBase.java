/*
 * Declares the shared shape of a monster row binding. It holds twenty-one view references, which a
 * concrete subclass looks up and passes in once, and two variables, a Monster and a View, whose
 * setters each subclass must supply. The view fields are final, so they cannot be replaced after
 * construction. The state that changes over the binding's life is monster and view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvaza.arc8.android.app.model.monster.Monster;
import com.syvaza.arc8.android.app.ui.view.common.EnergyView;

/**
 * Base of the monster row (layout_item_monster_row): the monster image, name, level and energy
 * views, plus the monster and the view the row type binds.
 */
public abstract class MonsterBase extends ViewDataBinding {

    public final ImageView headerLayout;

    public final LinearLayout monsterLinearLayout;

    public final TextView levelText;

    public final TextView miningSessionFragmentTextView3;

    public final ImageView monsterImage;

    public final ImageView miningSessionFragmentImageView;

    public final TextView miningSlotTextView;

    public final LinearLayout monsterLinearLayout2;

    public final FrameLayout monsterFrameLayout;

    public final TextView monsterTextView;

    public final LinearLayout monsterLinearLayout3;

    public final TextView monsterTextView2;

    public final LinearLayout monsterLinearLayout4;

    public final LinearLayout monsterLinearLayout5;

    public final EnergyView energyView2;

    public final TextView monsterTextView3;

    public final ImageView monsterImageView;

    public final TextView name;

    public final TextView totalText;

    /**
     * rootLayout is a separate field from the root passed to the constructor, and this class does
     * not check that they are the same view.
     */
    public final FrameLayout rootLayout;

    public final TextView miningSessionFragmentTextView7;

    /**
     * Protected so that subclass setters can store it. Nothing in this class reads it.
     */
    protected Monster monster;

    protected View view;

    /**
     * Parameters are assigned by position, so a subclass must pass its views in exactly this
     * order. Swapping two of the same type, such as two TextViews, still compiles but points each
     * field at the other view. _localFieldCount is passed straight to ViewDataBinding.
     */
    protected MonsterBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView headerLayout,
            LinearLayout monsterLinearLayout,
            TextView levelText,
            TextView miningSessionFragmentTextView3,
            ImageView monsterImage,
            ImageView miningSessionFragmentImageView,
            TextView miningSlotTextView,
            LinearLayout monsterLinearLayout2,
            FrameLayout monsterFrameLayout,
            TextView monsterTextView,
            LinearLayout monsterLinearLayout3,
            TextView monsterTextView2,
            LinearLayout monsterLinearLayout4,
            LinearLayout monsterLinearLayout5,
            EnergyView energyView2,
            TextView monsterTextView3,
            ImageView monsterImageView,
            TextView name,
            TextView totalText,
            FrameLayout rootLayout,
            TextView miningSessionFragmentTextView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.monsterLinearLayout = monsterLinearLayout;
        this.levelText = levelText;
        this.miningSessionFragmentTextView3 = miningSessionFragmentTextView3;
        this.monsterImage = monsterImage;
        this.miningSessionFragmentImageView = miningSessionFragmentImageView;
        this.miningSlotTextView = miningSlotTextView;
        this.monsterLinearLayout2 = monsterLinearLayout2;
        this.monsterFrameLayout = monsterFrameLayout;
        this.monsterTextView = monsterTextView;
        this.monsterLinearLayout3 = monsterLinearLayout3;
        this.monsterTextView2 = monsterTextView2;
        this.monsterLinearLayout4 = monsterLinearLayout4;
        this.monsterLinearLayout5 = monsterLinearLayout5;
        this.energyView2 = energyView2;
        this.monsterTextView3 = monsterTextView3;
        this.monsterImageView = monsterImageView;
        this.name = name;
        this.totalText = totalText;
        this.rootLayout = rootLayout;
        this.miningSessionFragmentTextView7 = miningSessionFragmentTextView7;
    }

    /**
     * Each subclass decides whether setting a monster marks bindings dirty and requests a rebind;
     * this class does neither.
     */
    public abstract void setMonster(Monster monster);

    /**
     * Subclasses supply both the storing and any rebind logic for the view variable.
     */
    public abstract void setView(View view);
}
