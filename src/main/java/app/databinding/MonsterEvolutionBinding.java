/*
 * Abstract binding base for a monster evolution screen: it fixes thirty-nine view references at
 * construction and exposes a ProviderHolder handler and a MonsterEvolutionFragment through
 * concrete getters and abstract setters. A subclass supplies the views by passing them to the
 * constructor in exactly the declared parameter order, so the public fields are only as correct as
 * that argument list.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.syvaza.arc8.android.app.ui.fragment.MonsterEvolutionFragment;
import com.syvaza.arc8.android.app.ui.view.common.ButtonView;
import com.syvaza.arc8.android.app.ui.view.common.SunBeamsView;
import com.syvaza.arc8.android.app.ui.view.monster.MonsterFoodChartsView;
import app.viewmodel.ProviderHolder;

public abstract class MonsterEvolutionBinding
	extends ViewDataBinding
{
	public final ImageView avatarImage;
	public final LinearLayout statsContainer;
	public final LinearLayout actionsContainer;
	public final ButtonView closeBtn;
	public final TextView name;
	/**
	 * MonsterEvolutionBindingImpl fills healthBar from slot 27 and hungerBar from slot 26, so this
	 * pair arrives in reverse slot order.
	 */
	public final ProgressBar healthBar;
	public final ProgressBar hungerBar;
	public final TextView levelLabel;
	public final TextView xpLabel;
	public final ButtonView evolveButton;
	public final LinearLayout evolvedInfo;
	public final LinearLayout evolutionContainer;
	public final ProgressBar evolutionBar;
	public final TextView evolutionLabel;
	public final LinearLayout bottomContainer;
	public final FragmentContainerView fragmentContainer;
	public final TextView priceLabel;
	public final TextView bonusLabel;
	/**
	 * The four stat bars and their four value labels are separate fields; changing one stat's
	 * views needs matching edits in both groups and in the constructor.
	 */
	public final ProgressBar strengthBar;
	public final ProgressBar agilityBar;
	public final ProgressBar intellectBar;
	public final ProgressBar vitalityBar;
	public final TextView strengthValue;
	public final TextView agilityValue;
	public final TextView intellectValue;
	public final TextView vitalityValue;
	/**
	 * Energy and happiness bars sit apart from the other stat bars in the argument list, taking
	 * slots 35 and 34 in MonsterEvolutionBindingImpl.
	 */
	public final ProgressBar energyBar;
	public final ProgressBar happinessBar;
	public final TextView happinessValue;
	public final MonsterFoodChartsView foodCharts;
	public final TextView duringDevelXText;
	public final ImageView newPartImage;
	public final LinearLayout newPartLayout;
	public final TextView titleLabel;
	public final TextView subtitleLabel;
	public final ImageView closeIcon;
	public final TextView closeLabel;
	public final SunBeamsView sunBeams;
	public final TextView footerLabel;
	/**
	 * Declared as handler but typed ProviderHolder; it is only held here and read back through
	 * getHandler.
	 */
	protected ProviderHolder handler;
	/**
	 * Stored by setFragment and read back by getFragment; this class does not touch any view with
	 * it.
	 */
	protected MonsterEvolutionFragment fragment;

	/**
	 * Each argument is copied into the field of the same name, so swapping two arguments of the
	 * same type, such as two ProgressBars, compiles yet wires the wrong view.
	 */
	protected MonsterEvolutionBinding(Object component, View view, int localFields, ImageView avatarImage, LinearLayout statsContainer, LinearLayout actionsContainer, ButtonView closeBtn, TextView name, ProgressBar healthBar, ProgressBar hungerBar, TextView levelLabel, TextView xpLabel, ButtonView evolveButton, LinearLayout evolvedInfo, LinearLayout evolutionContainer, ProgressBar evolutionBar, TextView evolutionLabel, LinearLayout bottomContainer, FragmentContainerView fragmentContainer, TextView priceLabel, TextView bonusLabel, ProgressBar strengthBar, ProgressBar agilityBar, ProgressBar intellectBar, ProgressBar vitalityBar, TextView strengthValue, TextView agilityValue, TextView intellectValue, TextView vitalityValue, ProgressBar energyBar, ProgressBar happinessBar, TextView happinessValue, MonsterFoodChartsView foodCharts, TextView duringDevelXText, ImageView newPartImage, LinearLayout newPartLayout, TextView titleLabel, TextView subtitleLabel, ImageView closeIcon, TextView closeLabel, SunBeamsView sunBeams, TextView footerLabel)
	{
		super(component, view, localFields);

		this.avatarImage = avatarImage;
		this.statsContainer = statsContainer;
		this.actionsContainer = actionsContainer;
		this.closeBtn = closeBtn;
		this.name = name;
		this.healthBar = healthBar;
		this.hungerBar = hungerBar;
		this.levelLabel = levelLabel;
		this.xpLabel = xpLabel;
		this.evolveButton = evolveButton;
		this.evolvedInfo = evolvedInfo;
		this.evolutionContainer = evolutionContainer;
		this.evolutionBar = evolutionBar;
		this.evolutionLabel = evolutionLabel;
		this.bottomContainer = bottomContainer;
		this.fragmentContainer = fragmentContainer;
		this.priceLabel = priceLabel;
		this.bonusLabel = bonusLabel;
		this.strengthBar = strengthBar;
		this.agilityBar = agilityBar;
		this.intellectBar = intellectBar;
		this.vitalityBar = vitalityBar;
		this.strengthValue = strengthValue;
		this.agilityValue = agilityValue;
		this.intellectValue = intellectValue;
		this.vitalityValue = vitalityValue;
		this.energyBar = energyBar;
		this.happinessBar = happinessBar;
		this.happinessValue = happinessValue;
		this.foodCharts = foodCharts;
		this.duringDevelXText = duringDevelXText;
		this.newPartImage = newPartImage;
		this.newPartLayout = newPartLayout;
		this.titleLabel = titleLabel;
		this.subtitleLabel = subtitleLabel;
		this.closeIcon = closeIcon;
		this.closeLabel = closeLabel;
		this.sunBeams = sunBeams;
		this.footerLabel = footerLabel;
	}

	public ProviderHolder getHandler() {
		return handler;
	}

	/**
	 * Abstract so a subclass chooses what storing the handler triggers;
	 * MonsterEvolutionBindingImpl only assigns the field.
	 */
	public abstract void setHandler(ProviderHolder handler);

	public MonsterEvolutionFragment getFragment() {
		return fragment;
	}

	/**
	 * Counterpart to setHandler for the fragment; setVariable in MonsterEvolutionBindingImpl
	 * routes variable id 2 here.
	 */
	public abstract void setFragment(MonsterEvolutionFragment fragment);
}
