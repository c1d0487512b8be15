/*
 * Shows a monster's details as a vertical list of view-type items in a RecyclerView, built from
 * the monster passed as a navigation argument or the one the view model has loaded. onCreateView
 * sets up bindings and the recycler once, then registers observers and asks the view model for the
 * monster. observeData rebuilds the whole list through refreshList whenever the monster or the
 * loading state changes. createItems turns one Monster into a fixed sequence of header, info
 * panels and spacers, and two callbacks in that list open the rename screen or a link read from
 * remote config.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.MonsterDetailBaseBinding
import config.AppConfig
import app.image.RemoteConfigHelper
import adapter.ViewType
import app.list.viewtype.HowToButtonViewType
import app.list.viewtype.InfoPanelBigViewType
import app.list.viewtype.SpaceViewType
import com.syvaza.arc8.android.app.model.common.HowToPanelData
import com.syvaza.arc8.android.app.model.common.InfoPanelData
import com.syvaza.arc8.android.app.model.monster.Monster
import app.mining.ui.MonsterHeaderViewType
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.ChangeNameFragmentDirections
import app.navigation.MonsterDetailArgs
import app.util.AppUtils
import app.viewmodel.MonsterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class MonsterDetailFragment : BaseDataBindingFragment<MonsterDetailBaseBinding>() {

    override fun layoutId(): Int = R.layout.fragment_monster_detail

    private val viewModel: MonsterViewModel by viewModel()
    private val adapter by lazyNone { BindingListAdapter() }
    private val args by navArgs<MonsterDetailArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After the first creation rootView is kept, so a later call returns the same view tree
        // instead of inflating again; the reuse path calls feedMonster while the first path calls
        // loadMonster, both with the argument's id.
        return if (rootView != null) {
            // View is reused: only re-attach observers and refresh the monster
            viewModel.feedMonster(args.monster.id)
            observeData()
            rootView
        } else {
            // Binding variables, recycler setup and observers all need the inflated view, and
            // loadMonster runs last so its results reach observers that are already registered.
            rootView = super.onCreateView(inflater, container, savedInstanceState)
            vb.viewModel = viewModel
            vb.detailFragment = this
            setWidgets()
            observeData()
            viewModel.loadMonster(args.monster.id)
            rootView
        }
    }


    private fun observeData() {
        super.initObserver(viewModel)
        // A reloaded monster rebuilds the list, so its name, level, stage and rarity are current.
        viewModel.monsterLiveData.observe(viewLifecycleOwner) {
            refreshList()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Only an explicit false ends loading; null or true leaves both the list and the
            // loading view unchanged.
            if (it == false) {
                refreshList()
                vb.loadingView.visibility = View.GONE
            }
        }
    }

    private fun setWidgets() {
        setupRecycler()
    }

    private fun setupRecycler() {
        with(vb?.recyclerView) {
            // Vertical and not reversed, so items appear top to bottom in the order createItems
            // adds them.
            this?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this?.adapter = this@MonsterDetailFragment.adapter
        }
    }

    private fun refreshList() {
        // Items are built from the latest loaded monster, falling back to the navigation argument
        // until one has been loaded.
        adapter.replaceItems(createItems(viewModel.monsterLiveData.value ?: args.monster))
    }

    /**
     * Builds header, season, rarity, level, league bonus, mining bonus and food panels, then the
     * how-to button, with a spacer after each item except the last.
     */
    private fun createItems(monster: Monster): ArrayList<ViewType> {
        val list: ArrayList<ViewType> = arrayListOf()

        list.add(
            MonsterHeaderViewType(monster, object : MonsterHeaderViewType.ChangeNameCallback {
                override fun onChangeName() {
                    // The monster captured here is the one this list was built from; a reload
                    // rebuilds the list and so replaces the callback with the newer monster.
                    findNavController().navigateSafely(
                        ChangeNameFragmentDirections.actionToChangeName(
                            monster
                        )
                    )
                }
            })
        )

        list.add(SpaceViewType(AppConfig.spaceLarge()))
        list.add(
            InfoPanelBigViewType(
                InfoPanelData(
                    monster.season?.name ?: "",
                    getString(R.string.text_season_of_creation), getString(R.string.text_season_of_creation_description),
                    R.drawable.bg_ellipsized_white, false, monster.season?.endTimestamp
                )
            ).apply {
                // Passes the season name's first character in upper case, for example "autumn"
                // gives "A"; a null season gives an empty string.
                setSeason(
                    monster.season?.name?.first()?.toString()?.uppercase(Locale.ROOT) ?: "")
            })
        list.add(SpaceViewType(AppConfig.spaceSmall()))

        // A null feedingsToNextStage shows the monster's own rarity text and image; any value
        // instead shows the "currently unknown" text with the common icon.
        if (monster.feedingsToNextStage == null) {
            list.add(InfoPanelBigViewType(InfoPanelData(monster.rarityTextual, getString(R.string.text_rarity), getString(R.string.text_rarity_description_2), monster.rarityImage, false, null)))
        } else {
            list.add(InfoPanelBigViewType(InfoPanelData(getString(R.string.text_currently_unknown), getString(R.string.text_rarity), getString(R.string.text_rarity_description), R.drawable.common_icon, false, null)))
        }
        list.add(SpaceViewType(AppConfig.spaceSmall()))

        // The same null check decides whether the level text gets the max-level suffix; both
        // branches pass the bare level number to setLevel.
        if (monster.feedingsToNextStage == null) {
            list.add(
                InfoPanelBigViewType(
                    InfoPanelData(
                        "${getString(R.string.text_level_x, monster.level)}" + " - " + getString(R.string.max_level),
                        getString(R.string.text_evolution_level),
                        getString(R.string.text_level_description),
                        R.drawable.level_icon,
                        false,
                        null
                    )
                ).apply { setLevel(monster.level.toString()) }
            )
        } else {
            list.add(InfoPanelBigViewType(InfoPanelData(
                getString(R.string.text_level_x, monster.level),
                getString(R.string.text_evolution_level),
                getString(R.string.text_level_description),
                R.drawable.level_icon,
                false,
                null
            )).apply { setLevel(monster.level.toString()) })
        }
        list.add(SpaceViewType(AppConfig.spaceSmall()))

        // The bonus's string form goes through AppUtils.stripTrailingZeros and gets an "x" suffix;
        // the fifth argument is true only when the remote config int is exactly 1, and the default
        // of 0 gives false.
        list.add(InfoPanelBigViewType(InfoPanelData("${AppUtils.stripTrailingZeros(monster.leagueBonus.toString())}x", getString(R.string.text_arc8_league_bonus), getString(R.string.text_arc8_league_bonus_description), R.drawable.gold,
            RemoteConfigHelper.getRemoteConfigIntOrDefault("app_beasts_arc8_league_bonus_coming_soon", 0) == 1, null)))
        list.add(SpaceViewType(AppConfig.spaceSmall()))

        list.add(InfoPanelBigViewType(InfoPanelData("${AppUtils.stripTrailingZeros(monster.miningBonus.toString())}x", getString(R.string.text_mining_bonus), getString(R.string.text_mining_bonus_description), R.drawable.mining_icon,
            RemoteConfigHelper.getRemoteConfigIntOrDefault("app_beasts_mining_bonus_coming_soon", 0) == 1, null
        )))
        list.add(SpaceViewType(AppConfig.spaceSmall()))

        // The food count comes from the view model rather than from the monster passed in.
        list.add(InfoPanelBigViewType(InfoPanelData("${viewModel.getFoodCount()} ${getString(R.string.food)}", getString(R.string.text_food_compsumtion), getString(R.string.text_food_compsumtion_description), R.drawable.food_icon, false, null)))
        list.add(SpaceViewType(AppConfig.spaceSmall()))
        list.add(
            HowToButtonViewType(
                HowToPanelData(getString(R.string.text_how_to_play_with_beast), R.drawable.how_to_play_icon),
                object : HowToButtonViewType.HowToCallback {
                    override fun onClick() {
                        // The link is read from remote config at click time, not when the list is
                        // built.
                        AppUtils.openUrlInCustomTab(
                            requireContext(),
                            RemoteConfigHelper.getRemoteConfigString("app_how_to_play_with_beasts_link")
                        )
                    }
                })
        )
        return list
    }
}
