/*
 * Lets the user name a monster loaded by the id passed in navigation arguments. onCreateView binds
 * the view model, wires the input and buttons, starts the load, and then observes two streams.
 * Monster data fills the screen and hides the loading overlay. The result state closes the screen
 * on OK and shows an error message otherwise. Continue either leaves right away when the name is
 * unchanged or asks the view model to create the monster under the new name.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.EditTextView
import app.databinding.NewMonsterFragmentBinding
import app.image.AvatarUtils
import app.navigation.NewMonsterFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState.ResultStatus
import app.nav.util.addPressScaleEffect
import app.nav.util.logFragmentMessage
import app.viewmodel.NewMonsterViewModel

class NewMonsterFragment : BaseDataBindingFragment<NewMonsterFragmentBinding>() {

    private val viewModel: NewMonsterViewModel by viewModel()
    private val args: NewMonsterFragmentArgs by navArgs()

    override fun layoutId(): Int = R.layout.fragment_new_monster

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        setWidgets()
        prepareData()
        // Loading starts before the observers attach, but LiveData hands its latest value to a
        // newly active observer, so an early result still arrives.
        viewModel.loadMonster(args.monsterId)
        observeViewModel()
        return view
    }

    private fun prepareData() {
    }

    private fun setWidgets() {

        vb.editText.setupInput(R.string.ui_enter_monster_name_hint, R.string.ui_wrong_monster_name, EditTextView.InputMode.TEXT, 6)

        vb.refreshIcon.addPressScaleEffect()
        vb.refreshIcon.setOnClickListener {
            onRefreshClick()
        }

        vb.button.setOnClickListener {
            onContinueClick()
        }
    }

    private fun observeViewModel() {
        initObserver(viewModel)

        viewModel.monsterLiveData.observe(viewLifecycleOwner) { posted ->
            val monster = posted!!
            // A level above 1 switches the screen to its evolved look: footer, title, background,
            // button text and the remote monster image. Level 1 or below keeps the layout's
            // defaults.
            if (monster.level > 1) {
                vb.footer.text = getString(R.string.ui_monster_evolved)
                vb.title.text = getString(R.string.ui_share_it)
                vb.image.setImageResource(monster.backgroundImage)
                vb.button.setText(getString(R.string.text_continue))
                AvatarUtils.helper.loadAnyImage(requireContext(), vb.monsterImage, monster.imageUrl)
            }
            // Event logging is turned off for shop monsters and on for all others.
            viewModel.logEventProvider.setLogEnabled(!monster.isFromShop())

            vb.description.text = monster.season?.name
            // The subtitle is the season name's first letter in upper case, so "winter" gives "W".
            // With no season the subtitle is set to null.
            vb.subtitle.text = monster.season?.name?.first()?.toString()?.uppercase()
            vb.editText.text = monster.name

            // Shop monsters hide the title, even after the evolved branch has set its text.
            if (monster.isFromShop()) {
                vb.title.visibility = View.GONE
            }

            // The overlay stays up until monster data has been posted once.
            vb.loadingScreen.visibility = View.GONE
        }

        viewModel.uiState.observe(viewLifecycleOwner) { resultLiveData ->
            if (resultLiveData.code == ResultStatus.ResultCode.OK) {
                activity?.onBackPressed()
            } else {
                logFragmentMessage(getString(R.string.ui_wrong_monster_name))
            }
        }
    }

    private fun onRefreshClick() {
        // Refresh reloads only the season, not the monster.
        viewModel.loadSeason()
    }

    private fun onContinueClick() {
        val name = vb.editText.text.trim().toString()
        // The input is trimmed before comparing, so " Rex " matches a stored "Rex" and the screen
        // closes without a create call.
        if (name == viewModel.monsterName) {
            // An unchanged name resets the sent flag before leaving.
            viewModel.logEventProvider.setLogSent(false)
            activity?.onBackPressed()
        } else {
            viewModel.createMonster(name)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
